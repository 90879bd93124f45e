package cms;

/**
 * Package-private; any non-null instance makes getContentStream skip decryption.
 */
interface Marker
{

}
