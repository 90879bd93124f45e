package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Numeric element that is written as a double but read back as a long.
 */
public interface NumericValue extends w1_2
{
	void setDoubleValue(double value);
	long getLongValue();
}
