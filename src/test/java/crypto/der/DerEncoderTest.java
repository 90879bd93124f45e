/*
 * Checks that DerEncoder.toDer rebuilds a public key's SubjectPublicKeyInfo from its algorithm
 * identifier and parsed key, byte for byte against the JCA encoding, and returns null when the
 * build fails.
 */
package crypto.der;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.security.KeyPairGenerator;
import java.security.PublicKey;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.junit.Test;

public class DerEncoderTest
{
    @Test
    public void encodesSubjectPublicKeyInfo() throws Exception
    {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit RSA key keeps key generation quick, and the comparison does not depend on the
        // key size.
        generator.initialize(1024);
        PublicKey key = generator.generateKeyPair().getPublic();
        SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(key.getEncoded());

        // parsePublicKey gives the inner key structure. Re-encoding it with the algorithm must
        // reproduce the JCA bytes exactly.
        assertArrayEquals(key.getEncoded(), DerEncoder.toDer(info.getAlgorithm(), info.parsePublicKey()));
        // a failure while building gives null
        assertNull(DerEncoder.toDer(info.getAlgorithm(), null));
    }
}
