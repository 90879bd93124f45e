package formula;

import java.math.BigInteger;

import javax.measure.converter.RationalConverter;
import javax.measure.converter.UnitConverter;

/**
 * The SI prefixes a unit symbol may start with, each with the converter it applies to the unit
 * that follows it.
 */
public enum Prefix {
    /**
     * Each constant carries the power of ten it stands for, from largest to smallest.
     */
    YOTTA(24), ZETTA(21), EXA(18), PETA(15), TERA(12), GIGA(9), MEGA(6), KILO(3), HECTO(2), DEKA(1),
    DECI(-1), CENTI(-2), MILLI(-3), MICRO(-6), NANO(-9), PICO(-12), FEMTO(-15), ATTO(-18),
    ZEPTO(-21), YOCTO(-24);

    private final UnitConverter converter;

    Prefix(int exponent) {
        // Example: KILO multiplies by 1000/1 and MILLI by 1/1000.
        final BigInteger power = BigInteger.TEN.pow(Math.abs(exponent));
        converter = exponent > 0
                ? new RationalConverter(power, BigInteger.ONE)
                : new RationalConverter(BigInteger.ONE, power);
    }

    /**
     * @return the converter from the prefixed unit to the unit without prefix
     */
    public UnitConverter getConverter() {
        return converter;
    }
}
