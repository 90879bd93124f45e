package spreadsheet.ooxml;

import java.io.IOException;
import java.io.InputStream;

import t7.l_2;
import uc.b0_2;
import uc.l0_2;
import uc.w1_2;
import uc.y0_2;
import uc.y1_2;

/**
 * Workbook document built by parse from a stream with options; parse can throw y0_2 or
 * IOException.
 */
public interface Workbook extends w1_2
{
	b0_2 TYPE = (b0_2)l0_2.h(Workbook.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2").o("workbookec17doctype");

	CTWorkbook getSheets();

	final class Factory
	{
		public static Workbook parse(InputStream sheetStream, y1_2 options) throws y0_2, IOException { return (Workbook) l_2.c(sheetStream, TYPE, options); }
	}
}
