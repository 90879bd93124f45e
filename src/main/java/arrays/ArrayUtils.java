package arrays;

/**
 * Static helpers for arrays.
 */
public final class ArrayUtils {

    /**
     * No instances, only static helpers.
     */
    private ArrayUtils() {
    }

    /**
     * Returns all constants of the given class, ordered by ordinal: the constants of an enum, or
     * otherwise the array returned by the class's static <code>values()</code> method.
     *
     * @throws IllegalArgumentException if the class has no accessible static <code>values()</code>
     */
    @SuppressWarnings("unchecked")
    public static <E> E[] enumConstants(Class<E> type) {
        if (type.isEnum()) {
            return type.getEnumConstants();
        }
        try {
            // invoke(null) calls a static method. Only public methods are found. An exception
            // thrown inside values() arrives wrapped and also becomes IllegalArgumentException.
            return (E[]) type.getMethod("values").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }
}
