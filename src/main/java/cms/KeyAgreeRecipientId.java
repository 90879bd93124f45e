package cms;

import java.math.BigInteger;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.selector.X509CertificateHolderSelector;

public class KeyAgreeRecipientId
    extends RecipientId
{
    private X509CertificateHolderSelector keyAgreeInfo;

    public KeyAgreeRecipientId(X500Name originator, BigInteger originatorKeyId)
    {
        this(originator, originatorKeyId, null);
    }

    public KeyAgreeRecipientId(X500Name originator, BigInteger originatorKeyId, byte[] rKeyIdKey)
    {
        this(new X509CertificateHolderSelector(originator, originatorKeyId, rKeyIdKey));
    }

    private KeyAgreeRecipientId(X509CertificateHolderSelector keyAgreeInfo)
    {
        super(2);
        this.keyAgreeInfo = keyAgreeInfo;
    }

    public KeyAgreeRecipientId(byte[] rKeyIdKey)
    {
        // Key-id-only form, with originator and serial left null.
        this(null, null, rKeyIdKey);
    }

    public Object clone()
    {
        // The clone shares the same selector.
        return new KeyAgreeRecipientId(keyAgreeInfo);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof KeyAgreeRecipientId))
        {
            return false;
        }

        KeyAgreeRecipientId id = (KeyAgreeRecipientId)o;

        // Equality and hash both delegate to the selector, so they stay consistent.
        return keyAgreeInfo.equals(id.keyAgreeInfo);
    }

    public int hashCode()
    {
        return keyAgreeInfo.hashCode();
    }

    public boolean match(Object recipient)
    {
        if (recipient instanceof KeyAgreeRecipientInfo)
        {
            KeyAgreeRecipientInfo recip = (KeyAgreeRecipientInfo)recipient;

            return recip.getRecipientId().equals(this);
        }

        // Anything other than a key-agree recipient info is matched by the selector.
        return keyAgreeInfo.match(recipient);
    }
}
