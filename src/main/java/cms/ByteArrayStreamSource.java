package cms;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArrayStreamSource
    implements StreamSource
{
    private final asn1.ObjectIdentifier algorithm;
    private final byte[]   data;

    public ByteArrayStreamSource(asn1.ObjectIdentifier algorithm, byte[] data)
    {
        this.algorithm = algorithm;
        // The array is held as given, not copied.
        this.data = data;
    }

    public ByteArrayStreamSource(byte[] data)
    {
        this(new asn1.ObjectIdentifier(cmsasn1.CmsOids.data.getId()), data);
    }

    public InputStream openStream()
    {
        // Each call returns a new stream over the same array, so reading starts at the beginning.
        return new ByteArrayInputStream(data);
    }
}
