/*
 * Wraps an InputDecryptor so a recipient's encrypted content stream can be read as plaintext.
 * AbstractRecipientInfo gets one from createDecryptor and passes the raw source stream to
 * decryptStream, which returns the wrapping stream produced by the decryptor's getInputStream.
 */
package cms;

import java.io.InputStream;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.InputDecryptor;
import org.bouncycastle.operator.MacCalculator;
import org.bouncycastle.util.io.TeeInputStream;

public class ContentDecryptor
{
    private final AlgorithmIdentifier contentAlgorithm;
    private final Object source;

    public ContentDecryptor(InputDecryptor decryptor)
    {
        this.contentAlgorithm = decryptor.getAlgorithmIdentifier();
        this.source = decryptor;
    }

    public InputStream decryptStream(InputStream in)
    {
        if (source instanceof InputDecryptor)
        {
            return ((InputDecryptor)source).getInputStream(in);
        }
        else
        {
            MacCalculator verifier = (MacCalculator)source;

            return new TeeInputStream(in, verifier.getOutputStream());
        }
    }
}
