/*
 * A Recipient that turns the key-encryption algorithm, the content algorithm and the encrypted key
 * bytes into a ContentDecryptor.
 */
package cms;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.Recipient;

public interface DecryptorFactory extends Recipient
{
    ContentDecryptor createDecryptor(AlgorithmIdentifier keyEncryptionAlgorithm, AlgorithmIdentifier contentEncryptionAlgorithm, byte[] encryptedKeyBytes)
        throws CmsException;
}
