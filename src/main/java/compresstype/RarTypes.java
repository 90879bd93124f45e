/*
 * Abstract Tika parser base whose only declared media type, application/x-rar-compressed, is held
 * in an immutable one-element set.
 */
package compresstype;

import java.util.Collections;
import java.util.Set;

/**
 * Rar Types
 */
public abstract class RarTypes extends org.apache.tika.parser.AbstractParser {

    private static final Set<org.apache.tika.mime.MediaType> rarTypes =
        Collections.singleton(org.apache.tika.mime.MediaType.application("x-rar-compressed"));

}
