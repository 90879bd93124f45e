/*
 * XML element whose text can only be set, not read back.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface TextSetter extends XmlObject
{
	void setText(String text);
}
