/*
 * Abstract Tika parser base that declares compression media types as private constants, along with
 * a set of them built at class initialisation.
 */
package compresstype;

import java.util.Set;

/**
 * Common Compression Types - compress, gzip etc
 */
public abstract class CompressionTypes extends org.apache.tika.parser.AbstractParser {

    /**
     * bzip and bzip2 are separate subtypes, each declared as its own constant.
     */
    private static final org.apache.tika.mime.MediaType bzip =
        org.apache.tika.mime.MediaType.application("x-bzip");

    private static final org.apache.tika.mime.MediaType bzip2 =
        org.apache.tika.mime.MediaType.application("x-bzip2");

    /**
     * Both the gzip and x-gzip spellings are declared and both appear in the set, so either label
     * is covered.
     */
    private static final org.apache.tika.mime.MediaType gzip =
        org.apache.tika.mime.MediaType.application("gzip");

    private static final org.apache.tika.mime.MediaType xGzip =
        org.apache.tika.mime.MediaType.application("x-gzip");

    private static final org.apache.tika.mime.MediaType compress =
        org.apache.tika.mime.MediaType.application("x-compress");

    private static final org.apache.tika.mime.MediaType xz =
        org.apache.tika.mime.MediaType.application("x-xz");

    private static final org.apache.tika.mime.MediaType pack200 =
        org.apache.tika.mime.MediaType.application("x-java-pack200");

    private static final org.apache.tika.mime.MediaType snappyFramed =
        org.apache.tika.mime.MediaType.application("x-snappy-framed");

    private static final org.apache.tika.mime.MediaType zlib =
        org.apache.tika.mime.MediaType.application("zlib");

    /**
     * Order does not matter here, because the result is a Set and a type listed twice keeps one
     * copy.
     */
    private static final Set<org.apache.tika.mime.MediaType> compressionTypes =
        org.apache.tika.mime.MediaType.set(
            bzip, bzip2, gzip, xGzip, compress,
            xz, pack200, zlib
        );
}
