/*
 * Abstract KeyHolderBase subclass that adds only a protected no-argument constructor.
 */
package holder;

import holderbase.KeyHolderBase;

public abstract class AbstractKeyHolder
    extends KeyHolderBase
{

    protected AbstractKeyHolder() {
    }
}
