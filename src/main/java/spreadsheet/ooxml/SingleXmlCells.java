/*
 * Has no accessors of its own. TYPE resolves the schema type through this interface's class
 * loader, and Factory.newInstance creates a new instance of it through POIXMLTypeLoader.
 */
package spreadsheet.ooxml;

import org.apache.poi.POIXMLTypeLoader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public interface SingleXmlCells extends XmlObject
{
	SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(SingleXmlCells.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("ctsinglexmlcells5a6btype");

	final class Factory
	{
		public static SingleXmlCells newInstance() { return (SingleXmlCells)POIXMLTypeLoader.newInstance(TYPE, null); }
	}
}
