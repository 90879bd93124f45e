/*
 * JAXB adapter that converts in both directions through toString, so any CharSequence is bound as
 * a String and null stays null.
 */
package xmladapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public final class CharSequenceAdapter
    extends XmlAdapter<Object, CharSequence>
{
    @Override
    public CharSequence unmarshal(Object value) {
        return value == null ? null : value.toString();
    }

    @Override
    public Object marshal(CharSequence value) {
        return value == null ? null : value.toString();
    }
}
