package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Wraps a single font element, reached through getFontElement.
 */
public interface FontHolder extends w1_2
{
	CTFontElement getFontElement();
}
