/*
 * XML element whose CTRow rows are read all at once, read by index, or appended.
 */
package spreadsheet.ooxml;

import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;

public interface RowList extends XmlObject
{
	CTRow[] getRows();
	CTRow getRow(int r);
	CTRow addNewRow();
}
