/*
 * Formula-typed XML element giving access to its formula text, hidden flag, local sheet id and
 * name. TYPE looks up its schema type in the XMLBeans type system named there, using this
 * interface's class loader, and Factory.newInstance creates a new instance through
 * POIXMLTypeLoader.
 */
package spreadsheet.ooxml;

import org.apache.poi.POIXMLTypeLoader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFormula;

public interface DefinedName extends STFormula
{
	SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(DefinedName.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("ctdefinedname9413type");

	void setRefersTo(String formula);
	boolean isHidden();
	void setHidden(boolean hidden);
	long getLocalSheetId();
	String getName();
	void setLocalSheetId(long id);
	void unsetLocalSheetId();
	boolean isVbProcedure();

	final class Factory
	{
		public static DefinedName newInstance() { return (DefinedName)POIXMLTypeLoader.newInstance(TYPE, null); }
	}
}
