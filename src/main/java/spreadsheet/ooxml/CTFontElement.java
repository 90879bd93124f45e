package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * The font element that FontHolder wraps; declares nothing beyond XmlObject.
 */
public interface CTFontElement extends XmlObject
{
}
