/*
 * Wraps a content input stream in a buffer and then in a reader that fills each array request as
 * fully as the data allows. AbstractRecipientInfo builds one around either the decrypted or the
 * raw source stream, and callers read the content through getStream.
 */
package cms;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.util.io.Streams;

public class ContentStream
{
    private final ASN1ObjectIdentifier contentType;
    protected InputStream stream;

    public ContentStream(InputStream dataStream)
    {
        // The defaults are the PKCS data content type and a 32768-byte buffer.
        this(PKCSObjectIdentifiers.data.getId(), dataStream, 32768);
    }

    public ContentStream(String contentType, InputStream dataStream, int bufferSize)
    {
        this(new ASN1ObjectIdentifier(contentType), dataStream, bufferSize);
    }

    public ContentStream(ASN1ObjectIdentifier contentType, InputStream dataStream, int bufferSize)
    {
        this.contentType = contentType;
        // Buffering sits beneath the full-reading wrapper, so its reads are served from the buffer.
        this.stream = new FullReaderStream(
            new BufferedInputStream(dataStream, bufferSize)
        );
    }

    /**
     * return the stream for this object.
     *
     * @return a data stream containing the content.
     */
    public InputStream getStream()
    {
        return stream;
    }

    /**
     * Only read(byte[], int, int) is overridden. FilterInputStream.read(byte[]) calls it, so
     * whole-array reads also fill fully, while the single-byte read goes straight to the buffer.
     */
    private static class FullReaderStream extends FilterInputStream
    {
        FullReaderStream(InputStream in)
        {
            super(in);
        }

        public int read(byte[] b, int off, int len) throws IOException
        {
            // readFully keeps reading until len bytes are in or the stream ends, so a short count
            // means end of stream. For example, asking for 100 bytes with 40 left returns 40, and
            // the next call returns -1.
            int count = Streams.readFully(in, b, off, len);

            if (count > 0)
            {
                return count;
            }

            return -1;
        }
    }
}
