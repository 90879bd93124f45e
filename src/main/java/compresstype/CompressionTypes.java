package compresstype;

import java.util.Set;

/**
 * Common Compression Types - compress, gzip etc
 */
public class CompressionTypes extends parser.BaseParser {

    private static final mime.MimeType bzip =
        mime.MimeType.application("x-bzip");

    private static final mime.MimeType bzip2 =
        mime.MimeType.application("x-bzip2");

    /**
     * Both gzip and x-gzip are declared so either type name can be listed.
     */
    private static final mime.MimeType gzip =
        mime.MimeType.application("gzip");

    private static final mime.MimeType xGzip =
        mime.MimeType.application("x-gzip");

    private static final mime.MimeType compress =
        mime.MimeType.application("x-compress");

    private static final mime.MimeType xz =
        mime.MimeType.application("x-xz");

    private static final mime.MimeType pack200 =
        mime.MimeType.application("x-java-pack200");

    private static final mime.MimeType snappyFramed =
        mime.MimeType.application("x-snappy-framed");

    private static final mime.MimeType zlib =
        mime.MimeType.application("zlib");

    /**
     * Only the types named here are in the set; a new constant must be added here as well.
     */
    private static final Set<mime.MimeType> compressionTypes =
        mime.MimeType.set(
            bzip, bzip2, gzip, xGzip, compress,
            xz, pack200, zlib
        );
}
