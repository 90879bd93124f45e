/*
 * Keeps a set of one final EnumLike class as bits indexed by ordinal. Ordinals 0 to 63 live in the
 * lowBits long, and higher ordinals live in the highBits BitSet shifted down by 64, which stays
 * null until first needed. Membership tests and updates go through ordinal() and these two stores.
 * Bulk operations take a bit-level path when the other collection is also an EnumBitSet and
 * otherwise fall back to AbstractSet. The iterator walks a snapshot of both stores in ascending
 * ordinal order, turns each ordinal back into a constant through elementAt and its pooled array
 * cache, and removes through removeBit on the live set.
 */
package enumset;

import arrays.ArrayUtils;
import enums.EnumLike;
import messages.Messages;
import org.apache.sis.util.NullArgumentException;
import org.apache.sis.util.collection.WeakHashSet;
import support.ErrorMessages;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.AbstractSet;
import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A space efficient set specialized for storing a single class of enums
 * 
 * @param <E>
 *            the type of enums represented in this set
 */
public class EnumBitSet<E extends EnumLike<E>> extends AbstractSet<E> //
        implements ElementTyped<E>, Cloneable, Serializable {

    /**
     * An iterator for {@link EnumBitSet} collections
     */
    private final class BitIterator implements Iterator<E> {

        /**
         * Snapshot of the low ordinals still to visit; each next clears the bit it returns.
         */
        private long bits;
        /**
         * Private copy of the high ordinals still to visit, so clearing visited bits leaves the
         * set untouched; null when the set had no BitSet.
         */
        private final BitSet highBits;
        /**
         * Ordinal last returned by next, or -1 when remove is not allowed.
         */
        private int index;

        /**
         * Creates a new iterator with the provided fields
         */
        BitIterator(long bits, BitSet highBits) {
            this.bits = bits;
            this.highBits = highBits != null ? (BitSet) highBits.clone() : null;
            this.index = -1;
        }

        @Override
        public E next() {
            // numberOfTrailingZeros returns 64 for zero, so a result of 64 means the low snapshot
            // is exhausted and the next ordinal must come from the high bits.
            int newIndex = Long.numberOfTrailingZeros(bits);
            if (newIndex >= Long.SIZE) {
                int highIndex;
                if (highBits == null || (highIndex = highBits.nextSetBit(0)) < 0) {
                    throw new NoSuchElementException();
                } else {
                    // Clearing the visited bit lets nextSetBit(0) find the next higher ordinal on
                    // the following call; for example high bits {2, 5} yield ordinals 66 then 69.
                    highBits.clear(highIndex);
                    newIndex = highIndex + Long.SIZE;
                }
            }
            index = newIndex;
            // When the ordinal came from the high bits, bits is already zero, so this clear
            // changes nothing there.
            bits &= ~(1L << newIndex);
            return elementAt(newIndex);
        }

        @Override
        public boolean hasNext() {
            // Reads only the snapshot, so elements added to the set after the iterator was made
            // are not seen.
            return bits != 0 || (highBits != null && !highBits.isEmpty());
        }

        @Override
        public void remove() {
            // Holds -1 both before the first next and after each remove, so a second remove
            // without a next in between throws.
            if (index < 0) {
                throw new IllegalStateException();
            } else {
                removeBit(index);
                index = -1;
            }
        }

    }

    /**
     * Pool of the arrays of cached elements, so that sets of one element type share one array.
     */
    private static final WeakHashSet<EnumLike[]> ARRAY_POOL = //
            new WeakHashSet<EnumLike[]>(EnumLike[].class);

    /**
     * Bit i set means ordinal i is present, for ordinals 0 to 63.
     */
    private long lowBits;

    /**
     * Bit i set means ordinal i + 64 is present; null until an ordinal of 64 or more is added or
     * addAll copies another set's bits, and clear empties it without resetting it to null.
     */
    private BitSet highBits;

    /**
     * Lazily loaded cache of the element constants, indexed by ordinal.
     */
    private transient E[] elements;

    /**
     * Class whose ordinals the bits index; containsAll, removeAll and retainAll compare it by
     * identity with the other set's class.
     */
    private final Class<E> elementType;

    /**
     * Creates a new enum bit set
     * 
     * @param elementType
     *            the source element class of enum items
     * @throws IllegalArgumentException
     *             if the source class is not final
     */
    public EnumBitSet(Class<E> elementType) throws IllegalArgumentException {
        super();
        // Rejects any class not declared final before the field is assigned.
        if (!Modifier.isFinal(elementType.getModifiers())) {
            throw new IllegalArgumentException(Messages.message((short) 12, elementType));
        }
        this.elementType = elementType;
    }

    /**
     * Retrieves the set bits if both sets share an enum class. This is used to
     * ensure that a set can only contain bits from enums of the same class.
     * 
     * @return an empty set if the both sets do not share their enums, the
     *         current bit set otherwise
     */
    private long bitsOfSameType(EnumBitSet<?> set) {
        // Returns the other set's low bits when the element classes are identical and 0 otherwise,
        // so removeAll then clears nothing and retainAll clears every low bit.
        return elementType == set.elementType ? set.lowBits : 0;
    }

    /**
     * @see ElementTyped#getElementType()
     */
    @Override
    public Class<E> getElementType() {
        return elementType;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) throws IllegalArgumentException {
        // Unions the bit stores directly instead of adding element by element; other collections
        // go through AbstractCollection.addAll, which calls add for each element.
        if (c instanceof EnumBitSet) {
            final EnumBitSet<?> set = (EnumBitSet<?>) c;
            boolean modified = false;
            final long previousLowBits = lowBits;
            lowBits = previousLowBits | set.lowBits;
            // Example: 0b0101 OR 0b0100 stays 0b0101, so the low part reports no change.
            if (previousLowBits != lowBits) {
                modified = true;
            }
            final BitSet setHighBits = set.highBits;
            if (setHighBits != null) {
                final BitSet highBitsCopy = highBits;
                if (highBitsCopy == null) {
                    if (!setHighBits.isEmpty()) {
                        // The other set's BitSet is cloned rather than shared, so later changes to
                        // either set stay separate.
                        highBits = (BitSet) setHighBits.clone();
                        modified = true;
                    }
                } else if (!modified) {
                    // When the low bits already changed the result is known; otherwise comparing
                    // the cardinality before and after the OR tells whether any high bit was new.
                    final int previousCount = highBitsCopy.cardinality();
                    highBitsCopy.or(setHighBits);
                    modified = previousCount != highBitsCopy.cardinality();
                } else {
                    highBitsCopy.or(setHighBits);
                }
            }
            return modified;
        } else {
            return super.addAll(c);
        }
    }

    @Override
    public boolean add(E element) {
        if (element == null) {
            // A null element throws NullArgumentException when a message is produced; otherwise
            // it is ignored and false is returned.
            final String message = ErrorMessages.illegalElementMessage(this, element, elementType);
            if (message != null) {
                throw new NullArgumentException(message);
            }
            return false;
        } else {
            final int index = element.ordinal();
            // Example: ordinal 3 ORs in 1L << 3, that is 8; ordinal 70 goes to bit 6 of highBits.
            if (index < Long.SIZE) {
                final long previousLowBits = lowBits;
                lowBits = previousLowBits | (1L << index);
                // True only when the bit was clear before, as Set.add requires.
                return previousLowBits != lowBits;
            } else {
                BitSet highBitsCopy = highBits;
                if (highBitsCopy == null) {
                    // The BitSet is created lazily on the first ordinal of 64 or more.
                    highBitsCopy = new BitSet();
                    highBits = highBitsCopy;
                }
                final int correctedIndex = index - Long.SIZE;
                if (highBitsCopy.get(correctedIndex)) {
                    return false;
                } else {
                    highBitsCopy.set(correctedIndex);
                    return true;
                }
            }
        }
    }

    @Override
    public void clear() {
        // The BitSet instance is kept and only emptied, so highBits may be non-null yet empty;
        // other methods test isEmpty as well as null.
        lowBits = 0;
        if (highBits != null) {
            highBits.clear();
        }
    }

    @Override
    public boolean contains(Object object) {
        // isInstance is false for null and for objects of other classes, so both give false
        // without a cast.
        if (elementType.isInstance(object)) {
            final E element = elementType.cast(object);
            final int index = element.ordinal();
            if (index < Long.SIZE) {
                return ((lowBits & (1L << index)) != 0);
            } else if (highBits != null) {
                return highBits.get(index - Long.SIZE);
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        if (collection instanceof EnumBitSet) {
            final EnumBitSet<?> set = (EnumBitSet<?>) collection;
            // lowBits equals its OR with the other's low bits only when the other's bits are a
            // subset; for example 0b1110 with 0b0110 passes, 0b1110 with 0b0011 does not.
            if (elementType == set.elementType
                    && lowBits == (set.lowBits | lowBits)) {
                final BitSet bitSet = highBits;
                final BitSet setBitSet = set.highBits;
                if (setBitSet == null || setBitSet.isEmpty()) {
                    return true;
                } else if (bitSet != null) {
                    // Works on a clone so the other set's bits stay unchanged; whatever survives
                    // andNot is in the other set but not in this one.
                    final BitSet copySet = (BitSet) setBitSet.clone();
                    copySet.andNot(bitSet);
                    return copySet.isEmpty();
                }
            }
            // Also reached when the other set has high bits but this set has no BitSet.
            return false;
        }
        return super.containsAll(collection);
    }

    /**
     * Removes the given ordinal from the set
     * 
     * @param index
     *            the ordinal being removed
     * @return whether the set changed
     */
    final boolean removeBit(final int index) {
        // Shared by remove and the iterator's remove; returns whether a bit was actually cleared.
        if (index < Long.SIZE) {
            final long previousLowBits = lowBits;
            lowBits = previousLowBits & ~(1L << index);
            return previousLowBits != lowBits;
        } else {
            final int correctedIndex;
            final BitSet bitSet = highBits;
            // With no BitSet no ordinal of 64 or more can be present, so nothing changes.
            if (bitSet != null) {
                correctedIndex = index - Long.SIZE;
                if (bitSet.get(correctedIndex)) {
                    bitSet.clear(correctedIndex);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Creates a deep clone of the set, returning the current element type too
     * 
     * @return a deep clone of the set
     */
    @Override
    public EnumBitSet<E> clone() {
        final EnumBitSet<E> clone;
        try {
            @SuppressWarnings("unchecked")
            final EnumBitSet<E> inheritedClone = (EnumBitSet<E>) super.clone();
            clone = inheritedClone;
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable.
            throw new AssertionError(e);
        }
        final BitSet highBitsCopy = highBits;
        if (highBitsCopy != null) {
            // Replaces the shared reference so the clone and this set change their high bits
            // independently.
            clone.highBits = (BitSet) highBitsCopy.clone();
        }
        return clone;
    }

    /**
     * Retrieves the enum element from the source class for the given ordinal.
     * The cached elements are reloaded if missing or too short for the ordinal.
     * 
     * @param index
     *            the ordinal
     * @return the enum element
     */
    final E elementAt(final int index) {
        E[] elementsCopy = this.elements;
        // The cache is transient, so it is null on first use and after deserialization; it is also
        // reloaded when an ordinal lies beyond its length.
        if (elementsCopy == null || index >= elementsCopy.length) {
            // unique returns the pooled array equal to this one when there is one, so sets of one
            // element type share a single array.
            elementsCopy = ARRAY_POOL.unique(ArrayUtils
                    .enumConstants(elementType));
            this.elements = elementsCopy;
        }
        return elementsCopy[index];
    }

    @Override
    public boolean isEmpty() {
        final BitSet highBitsCopy = highBits;
        return (lowBits == 0) && (highBitsCopy == null || highBitsCopy.isEmpty());
    }

    @Override
    public Iterator<E> iterator() {
        // lowBits is passed by value and the iterator clones highBits, so iteration reads a
        // snapshot taken here.
        return new BitIterator(lowBits, highBits);
    }

    @Override
    public boolean remove(Object object) {
        // Null and objects of other classes are not removed and give false.
        if (elementType.isInstance(object)) {
            final E element = elementType.cast(object);
            final int index = element.ordinal();
            return removeBit(index);
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        if (collection instanceof EnumBitSet) {
            boolean modified = false;
            final EnumBitSet<?> set = (EnumBitSet<?>) collection;
            final long previousLowBits = lowBits;
            // When the element classes differ, bitsOfSameType returns 0 and the mask clears
            // nothing.
            lowBits = previousLowBits & ~bitsOfSameType(set);
            if (previousLowBits != lowBits) {
                modified = true;
            }
            final BitSet bitSet = highBits;
            if (bitSet != null) {
                // The other set's high bits count only when both sets hold the same class.
                final BitSet setBitSet = elementType == set.elementType ? set.highBits : null;
                if (setBitSet != null) {
                    if (modified) {
                        bitSet.andNot(setBitSet);
                    } else {
                        // As in addAll, the cardinality comparison is needed only when the low
                        // bits did not already show a change.
                        final int previousCount = bitSet.cardinality();
                        bitSet.andNot(setBitSet);
                        modified = previousCount != bitSet.cardinality();
                    }
                }
            }
            return modified;
        } else {
            return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        if (collection instanceof EnumBitSet) {
            boolean modified = false;
            final EnumBitSet<?> set = (EnumBitSet<?>) collection;
            final long previousLowBits = lowBits;
            // With different element classes the mask is 0, so every low bit is dropped.
            lowBits = previousLowBits & bitsOfSameType(set);
            if (previousLowBits != lowBits) {
                modified = true;
            }
            final BitSet highBitsCopy = highBits;
            if (highBitsCopy != null) {
                final BitSet setBitSet = elementType == set.elementType ? set.highBits : null;
                // No high bits to keep, because the other set has none or holds another class, so
                // all of this set's high bits are cleared.
                if (setBitSet == null) {
                    if (!highBitsCopy.isEmpty()) {
                        modified = true;
                    }
                    highBitsCopy.clear();
                } else if (modified) {
                    highBitsCopy.and(setBitSet);
                } else {
                    final int previousCount = highBitsCopy.cardinality();
                    highBitsCopy.and(setBitSet);
                    modified = previousCount != highBitsCopy.cardinality();
                }
            }
            return modified;
        }
        return super.retainAll(collection);
    }

    @Override
    public int size() {
        // Counts the set bits in both stores; each ordinal maps to exactly one of them, so nothing
        // is counted twice.
        int bitSize = Long.bitCount(lowBits);
        final BitSet highBitsCopy = highBits;
        if (highBitsCopy != null) {
            bitSize += highBitsCopy.cardinality();
        }
        return bitSize;
    }

}
