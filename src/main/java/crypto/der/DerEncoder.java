package crypto.der;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * DER encoding helpers; each method returns null when encoding fails.
 */
public class DerEncoder
{
	/**
	 * Failure while building SubjectPublicKeyInfo or encoding gives null, never an exception, so callers must check
	 * for null.
	 */
	public static byte[] toDer(AlgorithmIdentifier algorithm, ASN1Encodable keyData)
	{
		try {
			return toDerBytes(new SubjectPublicKeyInfo(algorithm, keyData));
		} catch (Exception e) {
			return null;
		}
	}


	public static byte[] toDerBytes(SubjectPublicKeyInfo info)
	{
		try {
			return info.getEncoded(ASN1Encoding.DER);
		} catch (Exception e) {
			return null;
		}
	}
}
