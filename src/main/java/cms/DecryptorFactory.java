package cms;

public interface DecryptorFactory extends Recipient
{
    /**
     * Receives the key algorithm, the content algorithm and the raw encrypted key octets.
     */
    ContentDecryptor createDecryptor(x509.Signature encryptionKey, x509.Signature encryptionAlgId, byte[] encryptedKeyBytes)
        throws CmsException;
}
