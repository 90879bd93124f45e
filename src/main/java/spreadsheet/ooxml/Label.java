package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Text element with a getter and setter; Font returns its names as this type.
 */
public interface Label extends w1_2
{
	String getText();
	void setText(String name);
}
