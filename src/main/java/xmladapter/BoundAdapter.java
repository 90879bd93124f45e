/*
 * Abstract JAXB XmlAdapter whose value type must itself be a BoundAdapter over the same bound
 * type.
 */
package xmladapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public abstract class BoundAdapter<
    ValueType extends BoundAdapter<ValueType, BoundType>, BoundType
> extends XmlAdapter<ValueType, BoundType> {

    protected BoundAdapter() {

    }
}
