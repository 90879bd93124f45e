package cms;

import java.io.IOException;

public class KeyTransRecipientInfo
    extends AbstractRecipientInfo
{
    private cmsasn1.KeyTransRecipient recipientInfo;

    KeyTransRecipientInfo(cmsasn1.KeyTransRecipient recipInfo, x509.Signature encAlg, StreamFactory   inputSource, Marker marker)
    {
        super(recipInfo.getKeyEncryptionAlgorithm(), encAlg, inputSource, marker);

        this.recipientInfo = recipInfo;
        cmsasn1.RecipientIdentifier rid = recipInfo.getRecipientIdentifier();


        // Built from the key id octets; this becomes the grouping key in RecipientInfoCollection.
        this.algorithm = new KeyIdRecipientId(rid.getId().getOctets());
    }

    protected ContentDecryptor createDecryptor(Recipient recipient)
        throws CmsException, IOException
    {
        // The recipient must be a DecryptorFactory; any other type fails with ClassCastException.
        return ((DecryptorFactory) recipient).createDecryptor(keyEncAlgorithm, contentEncAlgorithm, this.recipientInfo.getEncryptedKey().getOctets());
    }
}
