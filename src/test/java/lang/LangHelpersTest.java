/*
 * Checks the CharUtils surrogate and BMP helpers, and the ObjectUtils deepEquals and hashAll
 * helpers.
 */
package lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LangHelpersTest {

    @Test
    public void helpersGiveTheirResults() {
        // The code point 0x1F600 splits into the high surrogate D83D and the low surrogate DE00.
        assertEquals("\uD83D\uDE00", new String(new char[] {
                CharUtils.highSurrogate(0x1F600), CharUtils.lowSurrogate(0x1F600)}));
        // 0xFFFF is the last code point in the Basic Multilingual Plane, and 0x10000 is the first
        // past it.
        assertTrue(CharUtils.isBmpCodePoint(0xFFFF));
        assertFalse(CharUtils.isBmpCodePoint(0x10000));
        assertTrue(ObjectUtils.deepEquals(new Object[] {new int[] {1}}, new Object[] {new int[] {1}}));
        // Arrays of different primitive element types are unequal, even when they hold the same
        // number.
        assertFalse(ObjectUtils.deepEquals(new int[] {1}, new long[] {1}));
        // hashAll must give the same hash as Objects.hash for the same arguments, including a
        // null.
        assertEquals(java.util.Objects.hash("a", null), ObjectUtils.hashAll("a", null));
    }
}
