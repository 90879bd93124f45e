package cms;

import java.io.IOException;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.Recipient;

/**
 * Base for one recipient entry: holds the shared encrypted-content source and builds a decryptor
 * per recipient through createDecryptor.
 */
abstract
public class AbstractRecipientInfo
{
    private Marker marker;
    private ContentDecryptor contentDecryptor;

    protected AlgorithmIdentifier keyEncAlgorithm;
    protected AlgorithmIdentifier contentEncAlgorithm;

    protected StreamFactory   inputSource;
    protected RecipientId recipientId;

    AbstractRecipientInfo(
        AlgorithmIdentifier keyEncAlgorithm,
        AlgorithmIdentifier contentEncAlgorithm,
        StreamFactory     inputSource,
        Marker marker
    ) {
        this.keyEncAlgorithm = keyEncAlgorithm;
        this.contentEncAlgorithm = contentEncAlgorithm;
        this.inputSource = inputSource;
        this.marker = marker;
    }

    /**
     * decrypt the content and return it as a byte array.
     *
     * @param recipient recipient
     * @return the decrypted content
     */
    public byte[] decrypt(Recipient recipient)
        throws CmsException
    {
        try {
            ContentStream content = getContentStream(recipient);
            // Reads the whole content into memory; IOException is wrapped, while CmsException
            // passes through.
            return CmsUtils.streamToByteArray(content.getStream());
        }
        catch (IOException e) {
            throw new CmsException("unable to parse internal stream: " + e.getMessage(), e);
        }
    }

    /**
     * return the content stream for this recipient.
     *
     * @param recipient recipient
     * @return ContentStream
     */
    public ContentStream getContentStream(Recipient recipient)
        throws CmsException, IOException {
        // createDecryptor runs before the marker check, so its failures surface even when the
        // stream is passed on undecrypted.
        contentDecryptor = createDecryptor(recipient);

        // with a marker the source stream is passed on undecrypted
        if (marker != null) {
            return new ContentStream(this.inputSource.openStream());
        } else {
            return new ContentStream(contentDecryptor.decryptStream(this.inputSource.openStream()));
        }
    }

    protected abstract ContentDecryptor createDecryptor(Recipient recipient) throws CmsException, IOException;

    /**
     * return the identifier of this recipient.
     *
     * @return the recipient identifier.
     */
    public RecipientId getRecipientId() {
        // Null unless a subclass assigns it; RecipientInfoCollection uses it as a map key.
        return recipientId;
    }
}
