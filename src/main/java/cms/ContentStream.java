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
    private final ASN1ObjectIdentifier algorithmOid;
    protected InputStream stream;

    public ContentStream(InputStream dataStream)
    {
        // Defaults to the data OID and a 32768-byte buffer.
        this(PKCSObjectIdentifiers.data.getId(), dataStream, 32768);
    }

    public ContentStream(String oid, InputStream dataStream, int bufferSize)
    {
        this(new ASN1ObjectIdentifier(oid), dataStream, bufferSize);
    }

    public ContentStream(ASN1ObjectIdentifier algorithmOid, InputStream dataStream, int bufferSize)
    {
        this.algorithmOid = algorithmOid;
        // Buffering sits beneath the limiting wrapper, so its reads are served from the buffer.
        this.stream = new LimitedStream(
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

    private static class LimitedStream extends FilterInputStream
    {
        LimitedStream(InputStream in)
        {
            super(in);
        }

        public int read(byte[] b, int off, int len) throws IOException
        {
            int count = Streams.readFully(in, b, off, len);

            // A count of zero or less is returned as -1, so callers see end of stream rather than
            // a zero-length read.
            if (count > 0)
            {
                return count;
            }

            return -1;
        }
    }
}
