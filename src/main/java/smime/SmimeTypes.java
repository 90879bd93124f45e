/*
 * Abstract Tika parser base that declares the S/MIME media types application/pkcs7-mime and
 * application/pkcs7-signature as private constants.
 */
package smime;

import org.apache.tika.mime.MediaType;
import org.apache.tika.parser.AbstractParser;

/**
 * S/MIME content types.
 */
public abstract class SmimeTypes extends AbstractParser {

	// MIME media types

	private static final MediaType pkcs7Mime = MediaType
			.application("pkcs7-mime");

	private static final MediaType PKCS7_SIGNATURE = MediaType
			.application("pkcs7-signature");

}
