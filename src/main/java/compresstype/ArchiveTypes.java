package compresstype;

import java.util.Set;

/**
 * Archive Types - jar, tar etc
 */
public class ArchiveTypes extends parser.BaseParser {

    /**
     * Reuses the shared default archive instance held by MimeType instead of declaring a new one.
     */
    private static final mime.MimeType archiveDefault =
        mime.MimeType.DEFAULT_ARCHIVE;

    /**
     * Java Archive - jar
     */
    private static final mime.MimeType javaArchive =
        mime.MimeType.application("java-archive");

    /**
     * ARchive - ar
     */
    private static final mime.MimeType xArchive =
        mime.MimeType.application("x-archive");

    private static final mime.MimeType cpio =
        mime.MimeType.application("x-cpio");

    /**
     * Generic Unix .. dump
     */
    private static final mime.MimeType unixDump =
        mime.MimeType.application("x-tika-unix-dump");

    private static final mime.MimeType tar =
        mime.MimeType.application("x-tar");

    private static final mime.MimeType sevenZip =
        mime.MimeType.application("x-7z-compressed");

    /**
     * Seven types; a new archive constant is absent from the set until listed here.
     */
    private static final Set<mime.MimeType> archiveTypes =
        mime.MimeType.set(
            archiveDefault, javaArchive, xArchive,
            cpio, unixDump, tar, sevenZip
        );
    
}
