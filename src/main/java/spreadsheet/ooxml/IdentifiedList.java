package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Returns all contained Identified elements together as one array.
 */
public interface IdentifiedList extends w1_2
{
	Identified[] getIdArray();
}
