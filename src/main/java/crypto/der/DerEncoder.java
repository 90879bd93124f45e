package crypto.der;

import hf.a_2;
import hf.f_2;
import re.e_2;

/**
 * DER encoding helpers; each method returns null when encoding fails.
 */
public class DerEncoder
{
	/**
	 * Failure while building f_2 or encoding gives null, never an exception, so callers must check
	 * for null.
	 */
	public static byte[] toDer(a_2 signature, e_2 domainParameters)
	{
		try {
			return toDerBytes(new f_2(signature, domainParameters));
		} catch (Exception e) {
			return null;
		}
	}


	public static byte[] toDerBytes(f_2 encoder)
	{
		try {
			return encoder.f("DER");
		} catch (Exception e) {
			return null;
		}
	}
}
