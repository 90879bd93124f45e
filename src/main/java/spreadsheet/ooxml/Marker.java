package spreadsheet.ooxml;

import uc.w1_2;

/**
 * Declares no methods of its own; getStylesheet returns this type.
 */
public interface Marker extends w1_2
{
}
