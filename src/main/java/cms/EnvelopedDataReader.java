package cms;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class EnvelopedDataReader {

    ContentInfo contentInfo;
    private OriginatorInformation originatorInfo;
    private AlgorithmIdentifier encryptionAlgorithm;
    RecipientInfoCollection recipientInfos;

    private ASN1Set unprotectedAttrs;

    /**
     * base constructor from a ContentInfo object.
     *
     * @param contentInfo the ContentInfo object containing the data.
     * @throws CmsException if the content is malformed.
     */
    public EnvelopedDataReader(ContentInfo contentInfo)
        throws CmsException
    {
        this.contentInfo = contentInfo;

        try {
            // Cast and argument errors from malformed ASN.1 are rethrown below as CmsException.
            EnvelopedData envData = EnvelopedData.getInstance(contentInfo.getContent());
            // Originator info is optional; originatorInfo stays null when it is absent.
            if (envData.getOriginatorInfo() != null)
            {
                this.originatorInfo = new OriginatorInformation(envData.getOriginatorInfo());
            }

            // read the recipients
            ASN1Set recipients = envData.getRecipientInfos();

            EncryptedContentInfo encInfo = envData.getEncryptedContentInfo();
            this.encryptionAlgorithm = encInfo.getContentEncryptionAlgorithm();

            // The encrypted content is held as a byte array, so each recipient can reopen it from
            // the start.
            StreamSource source = new ByteArrayStreamSource(encInfo.getEncryptedContent().getOctets());

            // All recipients share this one source, and the encryption algorithm is passed both
            // directly and inside the source.
            recipientInfos = RecipientInfoBuilder.buildRecipients(recipients, encryptionAlgorithm, new RecipientInfoBuilder.InputSource(encryptionAlgorithm, source));

            this.unprotectedAttrs = envData.getUnprotectedAttrs();
        }
        catch (ClassCastException e) {
            throw new CmsException("Malformed content.", e);
        }
        catch (IllegalArgumentException e) {
            throw new CmsException("Malformed content.", e);
        }
    }

    /**
     * base constructor from an encoded ContentInfo.
     *
     * @param envelopedData the encoded ContentInfo containing the data.
     * @throws CmsException if the content is malformed.
     */
    public EnvelopedDataReader(byte[] envelopedData)
        throws CmsException
    {
        // Decodes the bytes into a ContentInfo first, then reads it as above.
        this(CmsUtils.readContentInfo(envelopedData));
    }

    public RecipientInfoCollection getRecipientInfos()
    {
        return recipientInfos;
    }

}
