package lang;

import java.util.Arrays;

/**
 * Helper methods to work with objects.
 */
public final class ObjectUtils {

    /**
     * Checks if two possibly null values are deeply equal. Primitive arrays are compared element-wise.
     *
     * @return if the parameters are both null, equal, if both have the same array content, or if both deeply cast and
     *         deeply equal 
     * @see java.util.Objects#deepEquals(Object, Object)
     */
    public static boolean deepEquals(Object a, Object b) {
        // The identity check also covers both being null.
        if (a == b) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            // Object[] is tested first so nested arrays are compared deeply. Each branch needs b
            // to have the same array type, so an int[] never equals a long[].
            if (a instanceof Object[]) {
                return (b instanceof Object[] && Arrays.deepEquals((Object[]) a, (Object[]) b));
            } else if (a instanceof double[]) {
                // Arrays.equals compares doubles by bit pattern, so NaN equals NaN while 0.0 and
                // -0.0 differ. The float branch behaves the same.
                return (b instanceof double[] && Arrays.equals((double[]) a, (double[]) b));
            } else if (a instanceof float[]) {
                return (b instanceof float[] && Arrays.equals((float[]) a, (float[]) b));
            } else if (a instanceof long[]) {
                return (b instanceof long[] && Arrays.equals((long[]) a, (long[]) b));
            } else if (a instanceof int[]) {
                return (b instanceof int[] && Arrays.equals((int[]) a, (int[]) b));
            } else if (a instanceof short[]) {
                return (b instanceof short[] && Arrays.equals((short[]) a, (short[]) b));
            } else if (a instanceof byte[]) {
                return (b instanceof byte[] && Arrays.equals((byte[]) a, (byte[]) b));
            } else if (a instanceof char[]) {
                return (b instanceof char[] && Arrays.equals((char[]) a, (char[]) b));
            } else if (a instanceof boolean[]) {
                return (b instanceof boolean[] && Arrays.equals((boolean[]) a, (boolean[]) b));
            } else {
                // Not an array, so a's own equals decides.
                return a.equals(b);
            }
        }
    }

    /**
     * Checks if two possibly null values are equal. Different objects may be equal.
     */
    public static boolean equals(Object a, Object b) {
        // null equals only null; otherwise a's equals decides.
        return (a == b) || (a != null && a.equals(b));
    }

    public static int hashAll(Object... values) {
        // Order-sensitive. With no arguments it returns 1, and with a null array it returns 0.
        return Arrays.hashCode(values);
    }

    /**
     * Computes the hash code of the given object, or 0 if <code>null</code>.
     * 
     * @return the hash code of <code>value</code>, or 0 if <code>null</code>
     */
    public static int hashOne(Object value) {
        return (value == null ? 0 : value.hashCode());
    }

    /**
     * Like {@link java.util.Objects#requireNonNull(Object)}.
     *
     * @throws NullPointerException if <code>obj</code> is <code>null</code>
     */
    public static <T> T requireNonNull(T obj) {
        // Returns the same reference so the call can be used inline.
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

}
