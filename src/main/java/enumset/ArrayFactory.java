package enumset;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A pool of arrays of one type, so that arrays of equal content are shared by one instance.
 *
 * @param <T> the array type
 */
final class ArrayFactory<T> {

    private final Class<T> arrayType;

    private final Map<List<Object>, T> pool = new HashMap<>();

    ArrayFactory(Class<T> arrayType) {
        this.arrayType = arrayType;
    }

    /**
     * @return the pooled array equal to <code>array</code>, or <code>array</code> itself, pooled now
     */
    synchronized T toArray(T array) {
        final T pooled = pool.putIfAbsent(Arrays.asList((Object[]) arrayType.cast(array)), array);
        return pooled != null ? pooled : array;
    }
}
