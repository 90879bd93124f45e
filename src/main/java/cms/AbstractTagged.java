package cms;

public abstract class AbstractTagged
    implements util.Selector
{
    /**
     * Tag is fixed at construction, for example 1 for key-id and 2 for key-agree identifiers.
     */
    protected AbstractTagged(int tag) {
        this.tag = tag;
    }

    private final int tag;

}
