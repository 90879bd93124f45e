/*
 * Abstract Selector base for recipient identifiers, where each subclass passes a fixed int tag.
 */
package cms;

import org.bouncycastle.util.Selector;

public abstract class RecipientId
    implements Selector
{
    protected RecipientId(int tag) {
        this.tag = tag;
    }

    private final int tag;

    public abstract Object clone();
}
