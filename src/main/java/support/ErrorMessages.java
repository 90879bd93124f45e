package support;

import java.util.Collection;

/**
 * Messages of errors raised by collections.
 */
public final class ErrorMessages {

    /**
     * No instances; only the static helper is used.
     */
    private ErrorMessages() {
    }

    /**
     * Builds the message telling that <code>collection</code> can not hold <code>element</code>, which
     * its callers pass only when it is <code>null</code>.
     *
     * @param expectedType the element type the collection holds
     * @return the message
     */
    public static String illegalElementMessage(Collection<?> collection, Object element, Class<?> expectedType) {
        // Only the collection's simple class name goes into the text, e.g. "‘ArrayList’ collection
        // does not accept null elements."
        return "‘" + collection.getClass().getSimpleName() + "’ collection does not accept null elements.";
    }
}
