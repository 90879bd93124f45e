/*
 * XML element whose only accessor returns its CTFontElement child.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface FontHolder extends XmlObject
{
	CTFontElement getFontElement();
}
