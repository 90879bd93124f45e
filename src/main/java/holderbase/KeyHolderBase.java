package holderbase;

/**
 * Base of key holders.
 */
public abstract class KeyHolderBase {
}
