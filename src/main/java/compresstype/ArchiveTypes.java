/*
 * Abstract Tika parser base that declares seven archive media types as private constants and
 * gathers them into one set.
 */
package compresstype;

import java.util.Set;

/**
 * Archive Types - jar, tar etc
 */
public abstract class ArchiveTypes extends org.apache.tika.parser.AbstractParser {

    /**
     * Reuses the shared zip instance held by MediaType instead of declaring a new one.
     */
    private static final org.apache.tika.mime.MediaType zip =
        org.apache.tika.mime.MediaType.APPLICATION_ZIP;

    /**
     * Java Archive - jar
     */
    private static final org.apache.tika.mime.MediaType javaArchive =
        org.apache.tika.mime.MediaType.application("java-archive");

    /**
     * ARchive - ar
     */
    private static final org.apache.tika.mime.MediaType xArchive =
        org.apache.tika.mime.MediaType.application("x-archive");

    /**
     * MediaType.application puts the application type in front of the subtype, giving
     * application/x-cpio here and likewise for the entries below.
     */
    private static final org.apache.tika.mime.MediaType cpio =
        org.apache.tika.mime.MediaType.application("x-cpio");

    /**
     * Generic Unix .. dump
     */
    private static final org.apache.tika.mime.MediaType unixDump =
        org.apache.tika.mime.MediaType.application("x-tika-unix-dump");

    private static final org.apache.tika.mime.MediaType tar =
        org.apache.tika.mime.MediaType.application("x-tar");

    private static final org.apache.tika.mime.MediaType sevenZip =
        org.apache.tika.mime.MediaType.application("x-7z-compressed");

    /**
     * The set holds every constant above. It is built once at class initialisation, so a new
     * archive type must be both declared and listed here.
     */
    private static final Set<org.apache.tika.mime.MediaType> archiveTypes =
        org.apache.tika.mime.MediaType.set(
            zip, javaArchive, xArchive,
            cpio, unixDump, tar, sevenZip
        );
    
}
