package cms;

public interface KeyAgreeDecryptorFactory extends Recipient
{

    x509.Signature getKeyAlgorithm();

    /**
     * Receives both algorithms, the UKM data and the encrypted key bytes.
     */
    ContentDecryptor createAgreementDecryptor(x509.Signature keyEncAlg, x509.Signature keyWrapAlg, x509.Encoder ukmEncoder, asn1.OctetString ukmAlgInfo, byte[] encryptedKeyBytes)
        throws CmsException;
}
