package enumset;

/**
 * An abstraction of a typed element collection
 *
 * @param <E>
 *            the type of elements in this collection
 */
public interface ElementTyped<E> {

    /**
     * Returns the element type of this collection.
     *
     * @return the type of elements tracked
     */
    public Class<E> getElementType();

}
