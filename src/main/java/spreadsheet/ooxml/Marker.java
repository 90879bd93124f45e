/*
 * Adds no members to XmlObject and only gives the element a distinct type.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface Marker extends XmlObject
{
}
