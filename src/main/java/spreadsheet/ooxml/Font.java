/*
 * Font XML element that exposes its formatting properties (color, weight, slant, name, charset,
 * underline, strike, scheme, family and others) as repeated children. Most of them pair an indexed
 * getXAt(i) with a sizeOfXArray count, so a caller reads indexes from 0 up to the count. A few
 * also have a single getter such as getBold or getName. TYPE resolves the schema type through this
 * interface's class loader, and Factory.newInstance creates a new instance through
 * POIXMLTypeLoader.
 */
package spreadsheet.ooxml;

import org.apache.poi.POIXMLTypeLoader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIntProperty;

public interface Font extends XmlObject
{
	SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(Font.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("ctfont14d8type");

		ColumnHolder getColorAt(int i);
		int sizeOfColorArray();
		CTBooleanProperty getBoldAt(int i);
		int sizeOfBoldArray();
		int sizeOfItalicArray();
		Label getNameAt(int i);
	CTBooleanProperty getBold();
	CTIntProperty getCharsetAt(int i);
		int sizeOfNameArray();
	int sizeOfCharsetArray();
	int sizeOfUnderlineArray();
		CTBooleanProperty getUnderlineAt(int i);
		int sizeOfVertAlignArray();
			CTBooleanProperty getStrikeAt(int i);
		int sizeOfStrikeArray();
			CTBooleanProperty getItalicAt(int i);
			Label getName();
			CTFontScheme getSchemeAt(int i);
			CTIntProperty getFamilyValAt(int i);
			CTBooleanProperty getOutlineAt(int i);
		int sizeOfSchemeArray();
	CTBooleanProperty getShadowAt(int i);
		int sizeOfOutlineArray();
	CTBooleanProperty getCondenseAt(int i);
		CTFontScheme getScheme();
	int sizeOfShadowArray();
	CTIntProperty getFamilyAt(int i);
		int sizeOfCondenseArray();
	int sizeOfFamilyArray();
	int sizeOfExtendArray();
	CTBooleanProperty getVertAlignAt(int i);
		CTBooleanProperty getExtendAt(int idx);
			CTIntProperty getCharset();
		ColumnHolder getColor();

	int sizeOfGroupArray();

	final class Factory
	{
		public static Font newInstance() { return (Font)POIXMLTypeLoader.newInstance(TYPE, null); }
	}
}
