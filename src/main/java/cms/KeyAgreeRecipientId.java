/*
 * Identifies a key-agreement recipient through an X509CertificateHolderSelector built from issuer,
 * serial number and subject key identifier, any of which may be null. Equality, hashing and
 * matching all delegate to that selector or to a recipient info's own id.
 */
package cms;

import java.math.BigInteger;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.selector.X509CertificateHolderSelector;

public class KeyAgreeRecipientId
    extends RecipientId
{
    private X509CertificateHolderSelector selector;

    public KeyAgreeRecipientId(X500Name issuer, BigInteger serialNumber)
    {
        this(issuer, serialNumber, null);
    }

    public KeyAgreeRecipientId(X500Name issuer, BigInteger serialNumber, byte[] subjectKeyId)
    {
        this(new X509CertificateHolderSelector(issuer, serialNumber, subjectKeyId));
    }

    private KeyAgreeRecipientId(X509CertificateHolderSelector selector)
    {
        // The tag is 2, while KeyIdRecipientId passes 1.
        super(2);
        this.selector = selector;
    }

    public KeyAgreeRecipientId(byte[] subjectKeyId)
    {
        // Key-id-only form, with issuer and serial left null.
        this(null, null, subjectKeyId);
    }

    public Object clone()
    {
        // Builds a new id around the same selector object, so the clone equals the original and
        // has the same hash.
        return new KeyAgreeRecipientId(selector);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof KeyAgreeRecipientId))
        {
            return false;
        }

        KeyAgreeRecipientId id = (KeyAgreeRecipientId)o;

        // equals and hashCode both come from the selector, which keeps them consistent when ids
        // are used as HashMap keys in RecipientInfoCollection.
        return selector.equals(id.selector);
    }

    public int hashCode()
    {
        return selector.hashCode();
    }

    public boolean match(Object recipient)
    {
        // A recipient info matches when its own recipient id equals this one; any other object is
        // passed to the selector's match.
        if (recipient instanceof KeyAgreeRecipientInfo)
        {
            KeyAgreeRecipientInfo recip = (KeyAgreeRecipientInfo)recipient;

            return recip.getRecipientId().equals(this);
        }

        return selector.match(recipient);
    }
}
