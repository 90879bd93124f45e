package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Accessors over CTRow entries, read as an array or by index.
 */
public interface RowList extends w1_2
{
	CTRow[] getRows();
	CTRow getRow(int r);
	CTRow addNewRow();
}
