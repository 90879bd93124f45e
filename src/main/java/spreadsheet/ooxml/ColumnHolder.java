package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Holds one CTColumn that can be read or replaced.
 */
public interface ColumnHolder extends w1_2
{
	void setColumn(CTColumn column);
	CTColumn getColumn();
}
