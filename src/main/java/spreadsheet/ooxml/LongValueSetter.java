package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Element whose long value can be written here but not read.
 */
public interface LongValueSetter extends w1_2
{
	void setLongValue(long value);
}
