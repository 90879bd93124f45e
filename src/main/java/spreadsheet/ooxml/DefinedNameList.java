package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Gives access to every defined name at once, as an array.
 */
public interface DefinedNameList extends w1_2
{
	DefinedName[] getDefinedNameArray();
}
