/*
 * Stylesheet document whose getStylesheet returns a member-less Marker. TYPE is resolved through
 * this interface's class loader, and Factory.newInstance creates a new document through
 * POIXMLTypeLoader.
 */
package spreadsheet.ooxml;

import org.apache.poi.POIXMLTypeLoader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public interface Stylesheet extends XmlObject
{
	SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(Stylesheet.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("stylesheet5d8bdoctype");

	Marker getStylesheet();

	final class Factory
	{
		public static Stylesheet newInstance() { return (Stylesheet)POIXMLTypeLoader.newInstance(TYPE, null); }
	}
}
