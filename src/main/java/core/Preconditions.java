package core;

/**
 * Argument checks.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * @throws NullPointerException naming the argument if <code>value</code> is <code>null</code>
     */
    public static void checkNotNull(String name, Object value) throws NullPointerException {
        if (value == null) {
            throw new NullPointerException("Argument ‘" + name + "’ shall not be null.");
        }
    }
}
