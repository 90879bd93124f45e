package crypto.digest;

/**
 * interface that an extendable digest conforms to.
 */
public interface Xof extends Digest
{

	/**
	 * finish the digest, writing the output into the given array.
	 *
	 * @param out	output array
	 * @param outOff	start position in the out array
	 * @param outLen	length of the output
	 */
	int doFinalTo(byte[] out, int outOff, int outLen);
}
