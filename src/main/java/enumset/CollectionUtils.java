package enumset;

import core.Converter;
import messages.Messages;
import org.apache.sis.internal.util.UnmodifiableArrayList;
import org.apache.sis.util.ArgumentChecks;
import org.apache.sis.util.Static;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for collections and maps.
 */
public final class CollectionUtils extends Static {

    /**
     * Converts a map to use the target key and value types at once. This is
     * useful for views on persistence values.
     * 
     * @param sourceMap
     *            the source map to convert
     * @param keyConverter
     *            the key converter
     * @param valueConverter
     *            the value converter
     * @return the view of the source map
     */
    public static <SK, SV, K, V> Map<K, V> convertMap(Map<SK, SV> sourceMap,
            Converter<SK, K> keyConverter, Converter<SV, V> valueConverter) {
        // Converters are checked before the map, so a null converter throws even when the map is
        // null.
        ArgumentChecks.ensureNonNull("keyConverter", keyConverter);
        ArgumentChecks.ensureNonNull("valueConverter", valueConverter);
        // A null map gives null rather than an empty map.
        if (sourceMap == null) {
            return null;
        } else {
            return MapConverter.convert(
                    sourceMap, keyConverter, valueConverter);
        }
    }

    /**
     * Determines the size for a collection that contains <code>size</code>
     * elements plus a padding of a quarter of it, rounded up. Used to start
     * up with a collection bigger than needed to minimize the collection
     * growths with copy operations.
     * 
     * @param size
     *            the size to start up in total
     * @return the padded size
     */
    public static int paddedSize(int size) {
        // Example: 10 gives a padding of 2 plus 1 for the remainder, so 13. 8 gives exactly 10.
        int padding = size >>> 2;
        if ((size & 0x3) != 0) {
            // round the quarter up
            padding += 1;
        }
        return size + padding;
    }

    /**
     * Checks if the collection is <code>null</code> or empty.
     * 
     * @param collection
     *            the collection to check
     * @return empty or <code>null</code> state
     */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        // A null collection counts as empty.
        return collection == null || collection.isEmpty();
    }

    /**
     * Retrieves a element value from the provided map, and checks the type of
     * the retrieved data before cast.
     * 
     * @param map
     *            the map to read from
     * @param key
     *            the key to use
     * @param expectedClass
     *            the type to assert by isInstance() before cast
     * @return the value, or <code>null</code> if the map or the map element is empty
     * @throws IllegalArgumentException
     *             if the value is not <code>null</code> and is not the expected
     *             class
     */
    public static <T> T getTyped(Map<?, ?> map, Object key,
            Class<T> expectedClass) throws IllegalArgumentException {
        if (map == null) {
            return null;
        } else {
            // A missing key and a stored null both give null.
            final Object object = map.get(key);
            // The type is checked first so a mismatch throws IllegalArgumentException with the key
            // and actual class, not ClassCastException.
            if (object != null && !expectedClass.isInstance(object)) {
                throw new IllegalArgumentException(Messages.forSource(map)
                        .format((short) 40, key, object.getClass()));
            }
            // Casting null returns null.
            return expectedClass.cast(object);
        }
    }

    /**
     * Helper function for creating a list of a given set of items.
     * 
     * @param items
     *            the items to be used.
     * @return a list of the given items
     */
    public static <T> List<? extends T> asUnmodifiableList(T... items) {
        return UnmodifiableArrayList.wrap(items);
    }

}
