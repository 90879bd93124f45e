/*
 * Presents a source map through key and value converters without copying it: each walk of entrySet
 * reads the source anew, converting each key and dropping those that become null, so the view
 * follows later changes to the source. AbstractMap builds get, containsKey and the rest on this
 * entry set, so each lookup scans and converts the source entries.
 */
package enumset;

import core.Converter;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A read-only view of a map whose keys and values are converted when read. Entries whose key
 * converts to <code>null</code> are left out.
 */
final class MapConverter<SK, SV, K, V> extends AbstractMap<K, V> {

    private final Map<SK, SV> source;
    private final Converter<SK, K> keyConverter;
    private final Converter<SV, V> valueConverter;

    private MapConverter(Map<SK, SV> source, Converter<SK, K> keyConverter, Converter<SV, V> valueConverter) {
        this.source = source;
        this.keyConverter = keyConverter;
        this.valueConverter = valueConverter;
    }

    static <SK, SV, K, V> Map<K, V> convert(Map<SK, SV> source,
            Converter<SK, K> keyConverter, Converter<SV, V> valueConverter) {
        return new MapConverter<>(source, keyConverter, valueConverter);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new AbstractSet<Entry<K, V>>() {
            @Override
            public Iterator<Entry<K, V>> iterator() {
                final Iterator<Entry<SK, SV>> entries = source.entrySet().iterator();
                return new Iterator<Entry<K, V>>() {
                    private Entry<K, V> next;

                    @Override
                    public boolean hasNext() {
                        // Skips entries whose key converts to null until one is kept or the source
                        // runs out. The kept entry waits in next, so repeated hasNext calls don't
                        // lose entries, and values are converted only for kept keys.
                        while (next == null && entries.hasNext()) {
                            final Entry<SK, SV> entry = entries.next();
                            final K key = keyConverter.apply(entry.getKey());
                            if (key != null) {
                                next = new SimpleImmutableEntry<>(key, valueConverter.apply(entry.getValue()));
                            }
                        }
                        return next != null;
                    }

                    @Override
                    public Entry<K, V> next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        // Clearing next makes the following hasNext fetch a fresh entry. Example:
                        // for source a, b, c with b's key converting to null, the iterator yields
                        // a then c.
                        final Entry<K, V> entry = next;
                        next = null;
                        return entry;
                    }
                };
            }

            @Override
            public int size() {
                // The size isn't stored: each call converts every key again and counts the kept
                // ones.
                int size = 0;
                for (Iterator<Entry<K, V>> it = iterator(); it.hasNext(); it.next()) {
                    size++;
                }
                return size;
            }
        };
    }
}
