/*
 * Key-transport recipient that takes its key-encryption algorithm and encrypted key from the
 * decoded ASN.1 structure and leaves opening and wrapping the content stream to
 * AbstractRecipientInfo.
 */
package cms;

import java.io.IOException;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.Recipient;

public class KeyTransRecipientInfo
    extends AbstractRecipientInfo
{
    private org.bouncycastle.asn1.cms.KeyTransRecipientInfo recipientInfo;

    KeyTransRecipientInfo(org.bouncycastle.asn1.cms.KeyTransRecipientInfo recipInfo, AlgorithmIdentifier encAlg, StreamFactory   inputSource, Marker marker)
    {
        super(recipInfo.getKeyEncryptionAlgorithm(), encAlg, inputSource, marker);

        this.recipientInfo = recipInfo;
        RecipientIdentifier rid = recipInfo.getRecipientIdentifier();


        // The identifier's inner value is read as an octet string, so every key-transport id is a
        // KeyIdRecipientId over those bytes.
        this.recipientId = new KeyIdRecipientId(ASN1OctetString.getInstance(rid.getId()).getOctets());
    }

    protected ContentDecryptor createDecryptor(Recipient recipient)
        throws CmsException, IOException
    {
        // The recipient passed in must implement DecryptorFactory, otherwise the cast throws
        // ClassCastException.
        return ((DecryptorFactory) recipient).createDecryptor(keyEncAlgorithm, contentEncAlgorithm, this.recipientInfo.getEncryptedKey().getOctets());
    }
}
