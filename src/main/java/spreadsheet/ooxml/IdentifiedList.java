/*
 * XML element that returns its Identified children as an array.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;

public interface IdentifiedList extends XmlObject
{
	Identified[] getIdArray();
}
