package formula;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.measure.unit.Unit;
import javax.measure.unit.format.SymbolMap;

/**
 * The unit and prefix symbols the parsers resolve names with, read from a unit-format resource
 * bundle such as <code>javax.measure.unit.format.LocalFormat</code> or
 * <code>javax.measure.unit.format.UCUMFormat_CS</code>.
 */
public class SymbolTable {

    /** Bundle keys of prefixes start with this, followed by the {@link Prefix} name. */
    private static final String PREFIX_KEY = "javax.measure.unit.format.Prefix.";

    private final SymbolMap units;

    private final Map<String, Prefix> symbolToPrefix = new HashMap<>();

    private final Map<Prefix, String> prefixToSymbol = new HashMap<>();

    public SymbolTable(ResourceBundle bundle) {
        // The unit entries come from the same bundle as the prefixes.
        units = new SymbolMap(bundle);
        for (String key : bundle.keySet()) {
            if (key.startsWith(PREFIX_KEY)) {
                // Every key starting with PREFIX_KEY must end in a Prefix constant name, or
                // valueOf throws IllegalArgumentException.
                final Prefix prefix = Prefix.valueOf(key.substring(PREFIX_KEY.length()));
                final String symbol = bundle.getString(key);
                // Two prefixes with the same symbol leave symbolToPrefix with whichever the key
                // iteration reaches last.
                symbolToPrefix.put(symbol, prefix);
                prefixToSymbol.put(prefix, symbol);
            }
        }
    }

    /**
     * @return the unit with this symbol, or <code>null</code> if none
     */
    public Unit<?> getUnit(String symbol) {
        return units.getUnit(symbol);
    }

    /**
     * Finds the prefix the given name starts with. The longest prefix symbol wins, so "dam" starts
     * with deka ("da") rather than deci ("d").
     *
     * @return the prefix, or <code>null</code> if the name starts with none
     */
    public Prefix getPrefix(String name) {
        String found = null;
        // Two different symbols of equal length can't both start the name, so the result doesn't
        // depend on map order.
        for (String symbol : symbolToPrefix.keySet()) {
            if (name.startsWith(symbol) && (found == null || symbol.length() > found.length())) {
                found = symbol;
            }
        }
        return found == null ? null : symbolToPrefix.get(found);
    }

    /**
     * @return the symbol of the given prefix, or <code>null</code> if the bundle has none
     */
    public String getSymbol(Prefix prefix) {
        return prefixToSymbol.get(prefix);
    }
}
