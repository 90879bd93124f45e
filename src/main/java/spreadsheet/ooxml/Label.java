/*
 * XML element whose text can be both read and replaced.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface Label extends XmlObject
{
	String getText();
	void setText(String name);
}
