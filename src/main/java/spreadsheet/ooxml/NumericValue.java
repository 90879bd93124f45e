/*
 * XML element that is written as a double and read as a long.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface NumericValue extends XmlObject
{
	void setDoubleValue(double value);
	long getLongValue();
}
