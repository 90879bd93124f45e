/*
 * XML element that gives access to its LongValueSetter child.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface LongValueHolder extends XmlObject
{
	LongValueSetter getLongValue();
}
