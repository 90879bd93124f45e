/*
 * Checks two unit-text parsers against units built directly with SI. FormulaParser reads text
 * through a Reader with the local format symbols. ExpressionParser reads UTF-8 bytes with the
 * case-sensitive UCUM symbols, starting at parseRoot. Malformed text and unknown symbols must
 * raise ParseException.
 */
package formula;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;

import javax.measure.unit.SI;
import javax.measure.unit.Unit;
import javax.measure.unit.format.ParseException;

import org.junit.Test;

public class UnitParsersTest {

    /**
     * The symbol tables are built once from their resource bundles and shared by every test.
     */
    private static final SymbolTable LOCAL =
            new SymbolTable(ResourceBundle.getBundle("javax.measure.unit.format.LocalFormat"));

    private static final SymbolTable UCUM =
            new SymbolTable(ResourceBundle.getBundle("javax.measure.unit.format.UCUMFormat_CS"));

    private static Unit<?> local(String text) throws ParseException {
        return new FormulaParser(LOCAL, new StringReader(text)).parse();
    }

    private static Unit<?> ucum(String text) throws ParseException {
        // The text is encoded as UTF-8 bytes because ExpressionParser reads an InputStream.
        return new ExpressionParser(UCUM, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).parseRoot();
    }

    @Test
    public void parsesUnitTextsToTheUnitsTheyName() throws ParseException {
        // In the local format, "/" divides, "^2" raises to a power and "·" multiplies.
        assertEquals(SI.METRE.divide(SI.SECOND.pow(2)), local("m/s^2"));
        assertEquals(SI.KILOGRAM.times(SI.METRE), local("kg·m"));
        // UCUM writes a product with "." and an exponent as a trailing signed integer, so "s-2"
        // means s to the power -2.
        assertEquals(SI.METRE.times(SI.SECOND.pow(-2)), ucum("m.s-2"));
    }

    @Test
    public void prefixedUcumSymbolAppliesItsPrefix() throws ParseException {
        // "kg" must be read as the prefix k applied to g and come out equal to SI.KILOGRAM, not
        // taken as an unknown symbol.
        assertEquals(SI.KILOGRAM.times(SI.METRE), ucum("kg.m"));
    }

    @Test(expected = ParseException.class)
    public void malformedLocalTextIsRefused() throws ParseException {
        // A division with no right operand.
        local("m/");
    }

    @Test(expected = ParseException.class)
    public void malformedUcumTextIsRefused() throws ParseException {
        // A closing parenthesis with no opening one.
        ucum("m.)");
    }

    @Test(expected = ParseException.class)
    public void unknownSymbolIsRefused() throws ParseException {
        // "qq" is in neither symbol table.
        ucum("qq");
    }
}
