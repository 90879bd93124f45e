/*
 * Represents a recipient whose content key is wrapped with a shared key-encryption key. The
 * constructor takes the key-encryption algorithm from the parsed info and identifies the recipient
 * by the KEK identifier's bytes. createDecryptor later hands the wrapped key to a matching
 * recipient for unwrapping.
 */
package cms;

import java.io.IOException;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.Recipient;

public class KekRecipientInfo
    extends AbstractRecipientInfo
{
    private org.bouncycastle.asn1.cms.KEKRecipientInfo recipientInfo;

    KekRecipientInfo(org.bouncycastle.asn1.cms.KEKRecipientInfo recipInfo, AlgorithmIdentifier encAlg, StreamFactory inputSource, Marker marker)
    {
        super(recipInfo.getKeyEncryptionAlgorithm(), encAlg, inputSource, marker);

        this.recipientInfo = recipInfo;
        // Matching a recipient against this entry uses only the raw key identifier bytes of the
        // KEK.
        this.recipientId = new KeyIdRecipientId(recipInfo.getKekid().getKeyIdentifier().getOctets());
    }

    /**
     * The recipient must be a DecryptorFactory; any other Recipient type throws ClassCastException
     * here.
     */
    protected ContentDecryptor createDecryptor(Recipient recipient)
        throws CmsException, IOException
    {
        // The key-encryption key unwraps the content key, given the same arguments as key transport.
        return ((DecryptorFactory) recipient).createDecryptor(keyEncAlgorithm, contentEncAlgorithm, this.recipientInfo.getEncryptedKey().getOctets());
    }
}
