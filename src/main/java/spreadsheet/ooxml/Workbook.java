/*
 * Workbook document type whose root is read as a CTWorkbook through getWorkbook. TYPE looks up its
 * schema type when the interface is first initialized, using this interface's class loader.
 */
package spreadsheet.ooxml;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.POIXMLTypeLoader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorkbook;

/**
 * Workbook document built by parse from a stream with options; parse can throw XmlException or
 * IOException.
 */
public interface Workbook extends XmlObject
{
	SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(Workbook.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").resolveHandle("workbookec17doctype");

	CTWorkbook getWorkbook();

	final class Factory
	{
		/**
		 * The loader parses the stream against TYPE with the given options, and the result is cast
		 * to Workbook.
		 */
		public static Workbook parse(InputStream sheetStream, XmlOptions options) throws XmlException, IOException { return (Workbook) POIXMLTypeLoader.parse(sheetStream, TYPE, options); }
	}
}
