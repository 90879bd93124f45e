package core;

/**
 * Thrown when a collection is given an element it does not accept, such as <code>null</code>.
 */
public class IllegalElementException extends NullPointerException {

    public IllegalElementException(String message) {
        super(message);
    }
}
