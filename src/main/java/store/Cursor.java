package store;

/**
 * A position in a stored XML document, as handed to pattern matchers.
 */
public interface Cursor {
}
