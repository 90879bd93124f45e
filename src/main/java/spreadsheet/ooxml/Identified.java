package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Element whose only property readable here is its string id.
 */
public interface Identified extends w1_2
{
	String getId();
}
