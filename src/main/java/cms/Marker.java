package cms;

/**
 * Package-private; any non-null instance makes parse skip decryption.
 */
interface Marker
{

}
