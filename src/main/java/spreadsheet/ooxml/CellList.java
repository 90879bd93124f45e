/*
 * Exposes an XML element's cells as an array of CTCell.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;

public interface CellList extends XmlObject
{
	CTCell[] getCellArray();
}
