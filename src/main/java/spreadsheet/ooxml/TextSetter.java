package spreadsheet.ooxml;

import uc.w1_2;

/**
 * View of an element whose only operation here replaces its text.
 */
public interface TextSetter extends w1_2
{
	void setText(String text);
}
