/*
 * Provides dotted-string forms of cipher, key-wrap and key-agreement identifiers. Each one is read
 * once with getId from a Bouncy Castle identifier class when this class is initialised. These are
 * Strings, so comparing one with an OidConstants value needs that value's getId(), because
 * String.equals against an ASN1ObjectIdentifier is always false.
 */
package cms;

import org.bouncycastle.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.ntt.NTTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * public static final fields for the known OIDs.
 */
public class AlgorithmNames
{
    /**
     * Triple-DES and RC2 in CBC mode both come from the PKCS identifier class, as do their
     * OidConstants counterparts.
     */
    public static final String DES_EDE3_CBC   = PKCSObjectIdentifiers.des_EDE3_CBC.getId();
    public static final String RC2_CBC  = PKCSObjectIdentifiers.RC2_CBC.getId();

    /**
     * AES CBC for 128-, 192- and 256-bit keys comes from the NIST class; no CCM or GCM Strings are
     * defined here.
     */
    public static final String AES128_CBC = NISTObjectIdentifiers.id_aes128_CBC.getId();

    public static final String AES192_CBC = NISTObjectIdentifiers.id_aes192_CBC.getId();
    public static final String AES256_CBC = NISTObjectIdentifiers.id_aes256_CBC.getId();
    
    /**
     * Same identifiers as OidConstants CAMELLIA128_CBC to CAMELLIA256_CBC.
     */
    public static final String CAMELLIA128_CBC  = NTTObjectIdentifiers.id_camellia128_cbc.getId();
    public static final String CAMELLIA192_CBC  = NTTObjectIdentifiers.id_camellia192_cbc.getId();
    public static final String CAMELLIA256_CBC = NTTObjectIdentifiers.id_camellia256_cbc.getId();

    /**
     * SEED CBC comes from the KISA class, the same field OidConstants SEED_CBC uses.
     */
    public static final String SEED_CBC = KISAObjectIdentifiers.id_seedCBC.getId();
 
    /**
     * These values match OidConstants DES_EDE3_WRAP through CAMELLIA256_WRAP, in the same order.
     */
    public static final String DES_EDE3_WRAP = PKCSObjectIdentifiers.id_alg_CMS3DESwrap.getId();
    public static final String AES128_WRAP   = NISTObjectIdentifiers.id_aes128_wrap.getId();
    public static final String AES192_WRAP      = NISTObjectIdentifiers.id_aes192_wrap.getId();
    public static final String AES256_WRAP    = NISTObjectIdentifiers.id_aes256_wrap.getId();
    public static final String CAMELLIA128_WRAP  = NTTObjectIdentifiers.id_camellia128_wrap.getId();
    public static final String CAMELLIA192_WRAP   = NTTObjectIdentifiers.id_camellia192_wrap.getId();
    public static final String CAMELLIA256_WRAP  = NTTObjectIdentifiers.id_camellia256_wrap.getId();

    /**
     * Same identifier as OidConstants SEED_WRAP.
     */
    public static final String SEED_WRAP = KISAObjectIdentifiers.id_npki_app_cmsSeed_wrap.getId();

    /**
     * Key-agreement Strings cover only the SHA-1 KDF schemes from the X9 class, and there is no
     * cofactor variant here.
     */
    public static final String ECDH_SHA1KDF = X9ObjectIdentifiers.dhSinglePass_stdDH_sha1kdf_scheme.getId();

    public static final String ECMQV_SHA1KDF = X9ObjectIdentifiers.mqvSinglePass_sha1kdf_scheme.getId();
}
