package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Reference whose only property readable here is its id string.
 */
public interface Target extends w1_2
{
	String getId();
}
