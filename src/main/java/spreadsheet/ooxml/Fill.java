/*
 * XML element whose only accessor returns its CTPatternFill child. TYPE resolves its schema type
 * with this interface's class loader, and Factory.newInstance builds a new instance through
 * POIXMLTypeLoader.
 */
package spreadsheet.ooxml;

import org.apache.poi.POIXMLTypeLoader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPatternFill;

public interface Fill extends XmlObject
{
	SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(Fill.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("ctfill550ctype");

	CTPatternFill getPatternFill();

	final class Factory
	{
		public static Fill newInstance() { return (Fill)POIXMLTypeLoader.newInstance(TYPE, null); }
	}
}
