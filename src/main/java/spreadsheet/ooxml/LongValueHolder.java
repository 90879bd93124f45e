package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Gives access to a nested element whose long value can be set.
 */
public interface LongValueHolder extends w1_2
{
	LongValueSetter getLongValue();
}
