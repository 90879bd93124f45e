/*
 * XML element whose value is set from a long.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface LongValueSetter extends XmlObject
{
	void setLongValue(long value);
}
