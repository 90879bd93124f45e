/*
 * Represents one recipient of a key-agreement entry. A single parsed entry can carry several
 * encrypted keys, so readRecipientInfo expands it into one object per key, all sharing the same
 * info and algorithms. Each object's id comes from either the recipient's issuer and serial number
 * or a subject key identifier. createDecryptor combines the originator's public key, the optional
 * keying material and that recipient's own encrypted key.
 */
package cms;

import java.io.IOException;
import java.util.List;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyAgreeRecipientIdentifier;
import org.bouncycastle.asn1.cms.OriginatorPublicKey;
import org.bouncycastle.asn1.cms.RecipientEncryptedKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cms.Recipient;

public class KeyAgreeRecipientInfo
    extends AbstractRecipientInfo
{
    /**
     * Shared by every object built from the same entry; it holds the originator and the keying
     * material.
     */
    private org.bouncycastle.asn1.cms.KeyAgreeRecipientInfo info;
    /**
     * The one encrypted key belonging to this recipient, out of the entry's list.
     */
    private ASN1OctetString encryptedKey;

    /**
     * Adds one recipient for each encrypted key of the key-agree info.
     */
    static void readRecipientInfo(List infos, org.bouncycastle.asn1.cms.KeyAgreeRecipientInfo info,
        AlgorithmIdentifier encAlg, StreamFactory inputSource, Marker marker)
    {
        ASN1Sequence encryptedKeys = info.getRecipientEncryptedKeys();

        // Example: an entry with three encrypted keys adds three objects to infos, in the same
        // order.
        for (int i = 0; i < encryptedKeys.size(); ++i)
        {
            RecipientEncryptedKey recipientKey = RecipientEncryptedKey.getInstance(encryptedKeys.getObjectAt(i));
            KeyAgreeRecipientIdentifier identifier = recipientKey.getIdentifier();
            IssuerAndSerialNumber issuerAndSerial = identifier.getIssuerAndSerialNumber();
            RecipientId rid;

            // The identifier holds either issuer and serial number or a key identifier, so a null
            // here means the key identifier form is present.
            if (issuerAndSerial != null)
            {
                rid = new KeyAgreeRecipientId(issuerAndSerial.getName(), issuerAndSerial.getSerialNumber().getValue());
            }
            else
            {
                rid = new KeyAgreeRecipientId(identifier.getRKeyID().getSubjectKeyIdentifier().getOctets());
            }

            // infos is a raw List, so the caller decides its element type.
            infos.add(new KeyAgreeRecipientInfo(info, rid, recipientKey.getEncryptedKey(), encAlg, inputSource, marker));
        }
    }

    /**
     * Private; readRecipientInfo is the only place these objects are made.
     */
    private KeyAgreeRecipientInfo(org.bouncycastle.asn1.cms.KeyAgreeRecipientInfo info, RecipientId rid,
        ASN1OctetString encryptedKey, AlgorithmIdentifier encAlg, StreamFactory inputSource, Marker marker)
    {
        super(info.getKeyEncryptionAlgorithm(), encAlg, inputSource, marker);

        this.info = info;
        this.recipientId = rid;
        this.encryptedKey = encryptedKey;
    }

    protected ContentDecryptor createDecryptor(Recipient recipient)
        throws CmsException, IOException
    {
        KeyAgreeDecryptorFactory agreeRecipient = (KeyAgreeDecryptorFactory) recipient;
        // The originator may be given as a public key, an issuer and serial number, or a key
        // identifier, and only the public-key form is handled.
        OriginatorPublicKey originatorKey = info.getOriginator().getOriginatorKey();

        if (originatorKey == null)
        {
            throw new CmsException("No support for 'originator' as IssuerAndSerialNumber or SubjectKeyIdentifier");
        }

        // The sender's key is read with the algorithm of the recipient's private key.
        SubjectPublicKeyInfo senderKey = new SubjectPublicKeyInfo(agreeRecipient.getKeyAlgorithm(), originatorKey.getPublicKey().getBytes());

        // The keying material is optional in the structure, so null reaches the factory when it is
        // absent.
        return agreeRecipient.createAgreementDecryptor(keyEncAlgorithm, contentEncAlgorithm, senderKey, info.getUserKeyingMaterial(), encryptedKey.getOctets());
    }
}
