/*
 * Abstract NamedHolderBase subclass that adds only a protected no-argument constructor.
 */
package holder;

import holderbase.NamedHolderBase;

public abstract class AbstractNamedHolder
    extends NamedHolderBase
{

    protected AbstractNamedHolder() {
    }
}
