package cms;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cms.Recipient;

public interface KeyAgreeDecryptorFactory extends Recipient
{

    AlgorithmIdentifier getKeyAlgorithm();

    /**
     * Receives both algorithms, the UKM data and the encrypted key bytes.
     */
    ContentDecryptor createAgreementDecryptor(AlgorithmIdentifier keyEncAlg, AlgorithmIdentifier keyWrapAlg, SubjectPublicKeyInfo ukmEncoder, ASN1OctetString ukmAlgInfo, byte[] encryptedKeyBytes)
        throws CmsException;
}
