package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Returns all of its cells together as one CTCell array.
 */
public interface CellList extends w1_2
{
	CTCell[] getCellArray();
}
