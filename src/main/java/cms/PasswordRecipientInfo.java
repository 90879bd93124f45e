/*
 * Represents a password recipient of an enveloped message. The constructor passes the recipient's
 * key-encryption algorithm and the content algorithm on to AbstractRecipientInfo, while
 * createDecryptor fails with CmsException on every call, so such a recipient can never open the
 * content.
 */
package cms;

import java.io.IOException;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.Recipient;

public class PasswordRecipientInfo
    extends AbstractRecipientInfo
{
    PasswordRecipientInfo(org.bouncycastle.asn1.cms.PasswordRecipientInfo recipInfo, AlgorithmIdentifier encAlg, StreamFactory inputSource, Marker marker)
    {
        super(recipInfo.getKeyEncryptionAlgorithm(), encAlg, inputSource, marker);
    }

    protected ContentDecryptor createDecryptor(Recipient recipient)
        throws CmsException, IOException
    {
        // No decryptor factory derives a key from a password.
        throw new CmsException("password recipients are not supported.");
    }
}
