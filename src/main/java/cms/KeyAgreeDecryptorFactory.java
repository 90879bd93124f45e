package cms;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cms.Recipient;

public interface KeyAgreeDecryptorFactory extends Recipient
{

    AlgorithmIdentifier getKeyAlgorithm();

    /**
     * Receives both algorithms, the sender's public key, the UKM data and the encrypted key bytes.
     */
    ContentDecryptor createAgreementDecryptor(AlgorithmIdentifier keyEncAlg, AlgorithmIdentifier contentEncAlg, SubjectPublicKeyInfo senderPublicKey, ASN1OctetString userKeyingMaterial, byte[] encryptedKeyBytes)
        throws CmsException;
}
