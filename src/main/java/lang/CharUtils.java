package lang;

/**
 * Helper methods to work with chars.
 */
public final class CharUtils {

    public static char highSurrogate(int codePoint) {
            // Subtraction binds before >>>. Example: 0x1F600 gives 0xF600 >>> 10 = 0x3D, so
            // 0xD83D. Only meaningful for code points at or above 0x10000; there is no range
            // check.
            return (char) ((codePoint  - Character.MIN_SUPPLEMENTARY_CODE_POINT >>> 10) + Character.MIN_HIGH_SURROGATE);
    }

    /**
     * Determines whether the specified character (Unicode code point) is in the <a
     * href="http://www.unicode.org/glossary/#basic_multilingual_plane"> Basic Multilingual Plane (BMP)</a>. Such code
     * points can be represented using a single <code>char</code>.
     *
     * @param codePoint
     *            the character (Unicode code point) to be tested.
     * @return <code>true</code> if the specified code point is between {@link Character#MIN_VALUE} and {@link
     *         Character#MAX_VALUE} inclusive; <code>false</code> otherwise.
     */
    public static boolean isBmpCodePoint(int codePoint) {
            // Unsigned shift, so negative values give false. 0xFFFF gives true and 0x10000 gives
            // false.
            return codePoint >>> 16 == 0;
    }

    public static String lineSeparator() {
        // Falls back to "\n" when the property is not set.
        return System.getProperty("line.separator", "\n");
    }

    public static char lowSurrogate(int codePoint) {
            // Keeps the low 10 bits. Example: 0x1F600 & 0x3FF = 0x200, so 0xDE00.
            return (char) ((codePoint & 0x3ff) + Character.MIN_LOW_SURROGATE);
    }

}
