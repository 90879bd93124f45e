/*
 * Supplies the same in-memory byte array as a stream on every openStream call. Each call returns a
 * new ByteArrayInputStream positioned at the first byte, so the content can be read again from the
 * start.
 */
package cms;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;

public class ByteArrayStreamSource
    implements StreamSource
{
    private final ASN1ObjectIdentifier contentType;
    private final byte[]   data;

    public ByteArrayStreamSource(ASN1ObjectIdentifier contentType, byte[] data)
    {
        this.contentType = contentType;
        this.data = data;
    }

    public ByteArrayStreamSource(byte[] data)
    {
        // With no content type given, the CMS data type is used.
        this(new ASN1ObjectIdentifier(CMSObjectIdentifiers.data.getId()), data);
    }

    public InputStream openStream()
    {
        return new ByteArrayInputStream(data);
    }
}
