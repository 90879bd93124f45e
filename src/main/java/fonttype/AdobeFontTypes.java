/*
 * Abstract Tika parser base declaring one Adobe font metric media type, wrapped in an immutable
 * one-element set by Collections.singleton.
 */
package fonttype;

import java.util.Collections;
import java.util.Set;

public abstract class AdobeFontTypes extends org.apache.tika.parser.AbstractParser {

    private static final org.apache.tika.mime.MediaType adobeFontMetric =
        org.apache.tika.mime.MediaType.application("x-font-adobe-metric");

    private static final Set<org.apache.tika.mime.MediaType> adobeFontTypes =
        Collections.singleton(adobeFontMetric);
}
