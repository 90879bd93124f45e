package fonttype;

import java.util.Collections;
import java.util.Set;

public class AdobeFontTypes extends parser.BaseParser {

    private static final mime.MimeType adobeFontMetric =
        mime.MimeType.application("x-font-adobe-metric");

    /**
     * Single immutable entry, since Collections.singleton rejects add and remove.
     */
    private static final Set<mime.MimeType> adobeFontTypes =
        Collections.singleton(adobeFontMetric);
}
