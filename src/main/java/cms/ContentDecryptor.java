package cms;

import java.io.InputStream;

public class ContentDecryptor
{
    private final x509.Signature keyAlgorithm;
    private final Object source;

    public ContentDecryptor(operator.InputDecryptor decFactory)
    {
        // The algorithm is read once, at construction.
        this.keyAlgorithm = decFactory.getAlgorithm();
        this.source = decFactory;
    }

    public InputStream decryptStream(InputStream in)
    {
        if (source instanceof operator.InputDecryptor)
        {
            return ((operator.InputDecryptor)source).getInputStream(in);
        }
        else
        {
            operator.StreamCalculator verifier = (operator.StreamCalculator)source;

            // The tee copies each byte read into the calculator's output while passing it through.
            return new streamutil.TeeInputStream(in, verifier.getOutputStream());
        }
    }
}
