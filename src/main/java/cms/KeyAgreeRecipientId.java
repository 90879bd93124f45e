package cms;

import java.math.BigInteger;

public class KeyAgreeRecipientId
    extends AbstractTagged
{
    private selector.CertificateSelector keyAgreeInfo;

    public KeyAgreeRecipientId(x500.DistinguishedName originator, BigInteger originatorKeyId)
    {
        this(originator, originatorKeyId, null);
    }

    public KeyAgreeRecipientId(x500.DistinguishedName originator, BigInteger originatorKeyId, byte[] rKeyIdKey)
    {
        this(new selector.CertificateSelector(originator, originatorKeyId, rKeyIdKey));
    }

    private KeyAgreeRecipientId(selector.CertificateSelector keyAgreeInfo)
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

    public boolean matches(Object recipient)
    {
        if (recipient instanceof KeyAgreeRecipientInfo)
        {
            KeyAgreeRecipientInfo recip = (KeyAgreeRecipientInfo)recipient;

            return recip.getAlgorithm().equals(this);
        }

        // Anything other than a key-agree recipient info is matched by the selector.
        return keyAgreeInfo.matches(recipient);
    }
}
