package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

/**
 * The column element that ColumnHolder holds; declares nothing beyond XmlObject.
 */
public interface CTColumn extends XmlObject
{
}
