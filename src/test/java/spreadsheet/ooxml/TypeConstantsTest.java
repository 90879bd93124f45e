/*
 * Checks that each of ten classes in this package exposes as its TYPE the very same schema type
 * object that the paired generated spreadsheetml class holds in its static type field.
 */
package spreadsheet.ooxml;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDefinedName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalLink;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFont;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSingleXmlCells;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.SstDocument;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.StyleSheetDocument;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.WorkbookDocument;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.WorksheetDocument;

public class TypeConstantsTest {

	@Test
	public void typeConstantsResolveToTheirSchemaTypes() {
		// assertSame compares references, so a distinct but equal type object would fail.
		// Document-level classes pair with the Document types and element-level ones with the CT
		// types.
		assertSame(WorkbookDocument.type, Workbook.TYPE);
		assertSame(WorksheetDocument.type, Worksheet.TYPE);
		assertSame(SstDocument.type, SharedStrings.TYPE);
		assertSame(CTDefinedName.type, DefinedName.TYPE);
		assertSame(CTExternalLink.type, ExternalLink.TYPE);
		assertSame(CTFill.type, Fill.TYPE);
		assertSame(CTFont.type, Font.TYPE);
		assertSame(CTSingleXmlCells.type, SingleXmlCells.TYPE);
		// The generated class here is spelled StyleSheetDocument, with a capital S, although the
		// class under test is Stylesheet.
		assertSame(StyleSheetDocument.type, Stylesheet.TYPE);
		assertSame(CTTable.type, Table.TYPE);
	}
}
