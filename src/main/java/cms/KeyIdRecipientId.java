/*
 * Identifies a recipient by a key identifier byte array. Equality and hashing use the array's
 * contents, so two ids over equal bytes act as one HashMap key.
 */
package cms;

import org.bouncycastle.util.Arrays;

public class KeyIdRecipientId
    extends RecipientId
{
    private byte[] keyId;

    public KeyIdRecipientId(byte[] keyId)
    {
        // The tag is 1.
        super(1);
        this.keyId = keyId;
    }

    public Object clone()
    {
        return new KeyIdRecipientId(keyId);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof KeyIdRecipientId))
        {
            return false;
        }

        KeyIdRecipientId id = (KeyIdRecipientId)o;

        return Arrays.areEqual(keyId, id.keyId);
    }

    public int hashCode()
    {
        return Arrays.hashCode(keyId);
    }

    public boolean match(Object recipient)
    {
        // A raw byte array matches when its contents equal keyId, and a KeyTransRecipientInfo
        // matches through its own id; any other object gives false.
        if (recipient instanceof byte[])
        {
            return Arrays.areEqual(keyId, (byte[])recipient);
        }

        if (recipient instanceof KeyTransRecipientInfo)
        {
            return ((KeyTransRecipientInfo)recipient).getRecipientId().equals(this);
        }

        return false;
    }
}
