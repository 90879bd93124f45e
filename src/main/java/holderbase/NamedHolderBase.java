package holderbase;

/**
 * Base of named holders.
 */
public abstract class NamedHolderBase {
}
