/*
 * XML element whose two Target children each expose an id. TYPE looks up its schema type through
 * this interface's class loader, and Factory.newInstance creates a new instance through
 * POIXMLTypeLoader.
 */
package spreadsheet.ooxml;

import org.apache.poi.POIXMLTypeLoader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public interface ExternalLink extends XmlObject
{
	SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(ExternalLink.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("ctexternallink966etype");

	Target getHyperlinkTarget();
	Target getTargetRef();

	final class Factory
	{
		public static ExternalLink newInstance() { return (ExternalLink)POIXMLTypeLoader.newInstance(TYPE, null); }
	}
}
