package fonttype;

import java.util.Collections;
import java.util.Set;

public class TrueTypeFontTypes extends parser.BaseParser {

    private static final mime.MimeType ttfFontType =
        mime.MimeType.application("x-font-ttf");

    /**
     * Single immutable entry, since Collections.singleton rejects add and remove.
     */
    private static final Set<mime.MimeType> ttfFontTypes =
        Collections.singleton(ttfFontType);
}
