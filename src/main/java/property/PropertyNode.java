package property;

/**
 * A node of the property tree that can be linked to its next and previous siblings.
 */
public interface PropertyNode {

    /**
     * Sets only the forward link; the back link has its own setter.
     */
    void setNextSibling(PropertyNode next);

    void setPreviousSibling(PropertyNode previous);
}
