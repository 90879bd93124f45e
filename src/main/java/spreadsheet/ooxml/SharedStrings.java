/*
 * Shared-strings document whose entries are FontHolder elements, read through getSiList or
 * appended through addNewSi. TYPE resolves the schema type with this interface's class loader, and
 * Factory.newInstance creates a new document.
 */
package spreadsheet.ooxml;

import org.apache.poi.POIXMLTypeLoader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public interface SharedStrings extends XmlObject
{
	SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(SharedStrings.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("sstf81fdoctype");

	FontHolder getSiList();
	FontHolder addNewSi();

	final class Factory
	{
		public static SharedStrings newInstance() { return (SharedStrings)POIXMLTypeLoader.newInstance(TYPE, null); }
	}
}
