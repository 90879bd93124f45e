/*
 * Parses raw bytes into a top-level ContentInfo structure and reads whole streams into byte
 * arrays. Parsing problems of any kind surface as a single CmsException type with a message and
 * the underlying cause.
 */
package cms;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.util.io.Streams;

class CmsUtils
{
    static ContentInfo readContentInfo(byte[] input)
        throws CmsException
    {
        try
        {
            // Reads only the first ASN.1 object from the bytes and ignores anything after it.
            ContentInfo info = ContentInfo.getInstance(new ASN1InputStream(input).readObject());

            // Input with no object to read leads here, and is reported as no content.
            if (info == null)
            {
                throw new CmsException("No content found.");
            }

            return info;
        }
        catch (IOException e)
        {
            throw new CmsException("IOException reading content.", e);
        }
        catch (ClassCastException e)
        {
            throw new CmsException("Malformed content.", e);
        }
        catch (IllegalArgumentException e)
        {
            throw new CmsException("Malformed content.", e);
        }
    }

    static byte[] streamToByteArray(InputStream in)
        throws IOException
    {
        // Reads until the stream ends, holding the whole content in memory.
        return Streams.readAll(in);
    }
}
