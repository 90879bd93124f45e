/*
 * Read-only view of a table element: its reference string, name, totals-row flag and
 * CTTableColumns. TYPE resolves the schema type through this interface's class loader, and
 * Factory.newInstance creates a new instance through POIXMLTypeLoader.
 */
package spreadsheet.ooxml;

import org.apache.poi.POIXMLTypeLoader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumns;

public interface Table extends XmlObject
{
	SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(Table.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("cttable736dtype");

	String getRef();
	String getName();
	boolean isTotalsRowShown();
	CTTableColumns getTableColumns();

	final class Factory
	{
		public static Table newInstance() { return (Table)POIXMLTypeLoader.newInstance(TYPE, null); }
	}
}
