/*
 * Abstract Tika parser base declaring one TrueType font media type, held in an immutable
 * one-element set.
 */
package fonttype;

import java.util.Collections;
import java.util.Set;

public abstract class TrueTypeFontTypes extends org.apache.tika.parser.AbstractParser {

    private static final org.apache.tika.mime.MediaType ttfFontType =
        org.apache.tika.mime.MediaType.application("x-font-ttf");

    private static final Set<org.apache.tika.mime.MediaType> ttfFontTypes =
        Collections.singleton(ttfFontType);
}
