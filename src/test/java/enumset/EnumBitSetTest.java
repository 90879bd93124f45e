/*
 * Exercises EnumBitSet, a set of EnumLike elements keyed by ordinal. Iteration follows ordinal
 * order, not insertion order, and ordinals at 64 and above work. Clones stay independent of later
 * changes. The tests also cover iterator removal, the bulk operations across element types, and
 * the refusal of non-final classes and null elements.
 */
package enumset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import enums.EnumLike;
import org.apache.sis.util.NullArgumentException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

public class EnumBitSetTest {

    /**
     * Three constants with ordinals 0 to 2.
     */
    enum Colour implements EnumLike<Colour> { RED, GREEN, BLUE }

    /**
     * 66 constants, so C65 has ordinal 65 and lies past the first 64 bits.
     */
    enum Many implements EnumLike<Many> {
        C00, C01, C02, C03, C04, C05, C06, C07, C08, C09, C10, C11, C12, C13, C14, C15, C16,
        C17, C18, C19, C20, C21, C22, C23, C24, C25, C26, C27, C28, C29, C30, C31, C32, C33,
        C34, C35, C36, C37, C38, C39, C40, C41, C42, C43, C44, C45, C46, C47, C48, C49, C50,
        C51, C52, C53, C54, C55, C56, C57, C58, C59, C60, C61, C62, C63, C64, C65
    }

    /**
     * This class is not final, and every instance reports ordinal 0. The constructor must refuse
     * the class.
     */
    static class Open implements EnumLike<Open> {
        @Override
        public int ordinal() {
            return 0;
        }
    }

    @Test
    public void addsRemovesIteratesAndReportsMembers() {
        EnumBitSet<Colour> set = new EnumBitSet<>(Colour.class);
        assertTrue(set.add(Colour.BLUE));
        assertTrue(set.add(Colour.RED));
        // Adding an element that is already present returns false and changes nothing.
        assertFalse(set.add(Colour.RED));
        // Iteration gives RED (ordinal 0) before BLUE (ordinal 2), even though BLUE was added
        // first.
        assertEquals(Arrays.asList(Colour.RED, Colour.BLUE), new ArrayList<>(set));
        assertTrue(set.contains(Colour.BLUE));
        assertFalse(set.contains(Colour.GREEN));
        assertTrue(set.remove(Colour.RED));
        assertFalse(set.remove(Colour.RED));
        assertEquals(1, set.size());
        assertEquals(Colour.class, set.getElementType());
    }

    @Test
    public void ordinalsFromSixtyFourUseTheHighBits() {
        EnumBitSet<Many> set = new EnumBitSet<>(Many.class);
        set.add(Many.C65);
        set.add(Many.C01);
        assertEquals(Arrays.asList(Many.C01, Many.C65), new ArrayList<>(set));
        // The clone is taken before the iterator removal, so copy still holds both C01 and C65
        // afterwards.
        EnumBitSet<Many> copy = set.clone();
        Iterator<Many> it = set.iterator();
        it.next();
        it.next();
        // The second next returned C65, so remove drops C65 from set and leaves only C01.
        it.remove();
        assertEquals(Arrays.asList(Many.C01), new ArrayList<>(set));
        assertTrue(copy.contains(Many.C65));
        assertTrue(copy.containsAll(set));
        // copy holds {C01, C65} and set holds {C01}. removeAll takes out C01 and returns true
        // because copy changed.
        assertTrue(copy.removeAll(set));
        assertEquals(Arrays.asList(Many.C65), new ArrayList<>(copy));
    }

    @Test
    public void refusesAClassThatIsNotFinal() {
        try {
            new EnumBitSet<>(Open.class);
            fail();
        } catch (IllegalArgumentException e) {
            // The message quotes the class's simple name in curly quotes.
            assertEquals("Class ‘Open’ is not final.", e.getMessage());
        }
    }

    @Test
    public void refusesNullElements() {
        try {
            new EnumBitSet<>(Colour.class).add(null);
            fail();
        } catch (NullArgumentException e) {
            assertEquals("‘EnumBitSet’ collection does not accept null elements.", e.getMessage());
        }
    }

    /**
     * A final EnumLike that can carry any ordinal, used as a second element type with a high
     * ordinal.
     */
    static final class Slot implements EnumLike<Slot> {
        private final int ordinal;

        Slot(int ordinal) {
            this.ordinal = ordinal;
        }

        @Override
        public int ordinal() {
            return ordinal;
        }
    }

    @Test
    public void removeAllAndRetainAllIgnoreHighOrdinalsOfAnotherElementType() {
        EnumBitSet<Slot> other = new EnumBitSet<>(Slot.class);
        other.add(new Slot(65));
        EnumBitSet<Many> set = new EnumBitSet<>(Many.class);
        set.add(Many.C65);
        // other holds ordinal 65, but of type Slot. removeAll returns false and C65 stays, so a
        // matching bit of a different element type does not count.
        assertFalse(set.removeAll(other));
        assertTrue(set.contains(Many.C65));
        // retainAll keeps only elements also in other. No Many element is there, so C65 goes, the
        // call returns true and the set is left empty.
        assertTrue(set.retainAll(other));
        assertTrue(set.isEmpty());
    }
}
