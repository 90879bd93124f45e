/*
 * Holds ASN1ObjectIdentifier constants for content ciphers, key-wrap algorithms, key-agreement
 * schemes and digests. Most are taken from a Bouncy Castle identifier class, and two are parsed
 * from dotted strings. Every one is passed through intern, which returns the library's pooled
 * instance for that identifier, so each constant is a shared object. ASN1ObjectIdentifier.equals
 * compares by value, so equals matches identifiers decoded from a message whether or not they are
 * the pooled instance. AlgorithmNames holds String forms of a subset of these.
 */
package cms;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import org.bouncycastle.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.ntt.NTTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.rosstandart.RosstandartObjectIdentifiers;
import org.bouncycastle.asn1.sec.SECObjectIdentifiers;
import org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

public class OidConstants {

    /**
     * DES_CBC is taken from OIWObjectIdentifiers, unlike DES_EDE3_CBC and RC2_CBC below, which
     * come from the PKCS class.
     */
    public static final ASN1ObjectIdentifier DES_CBC =
        OIWObjectIdentifiers.desCBC.intern();

    public static final ASN1ObjectIdentifier DES_EDE3_CBC =
        PKCSObjectIdentifiers.des_EDE3_CBC.intern();

    public static final ASN1ObjectIdentifier RC2_CBC =
        PKCSObjectIdentifiers.RC2_CBC.intern();

    /**
     * IDEA_CBC and CAST5_CBC are parsed from dotted strings rather than taken from an imported
     * identifier class. A mistyped arc here would still parse and would simply never equal a
     * decoded identifier, so edit these with care.
     */
    public static final ASN1ObjectIdentifier IDEA_CBC =
        new ASN1ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2").intern();

    public static final ASN1ObjectIdentifier CAST5_CBC =
        new ASN1ObjectIdentifier("1.2.840.113533.7.66.10").intern();

    /**
     * AES CBC identifiers for 128-, 192- and 256-bit keys come from NISTObjectIdentifiers;
     * AlgorithmNames exposes these three as Strings.
     */
    public static final ASN1ObjectIdentifier AES128_CBC =
        NISTObjectIdentifiers.id_aes128_CBC.intern();

    public static final ASN1ObjectIdentifier AES192_CBC =
        NISTObjectIdentifiers.id_aes192_CBC.intern();

    public static final ASN1ObjectIdentifier AES256_CBC =
        NISTObjectIdentifiers.id_aes256_CBC.intern();

    /**
     * The CCM identifiers, and the GCM ones after them, follow the same 128/192/256 pattern from
     * the NIST class, and AlgorithmNames has no String counterparts for them.
     */
    public static final ASN1ObjectIdentifier AES128_CCM =
        NISTObjectIdentifiers.id_aes128_CCM.intern();

    public static final ASN1ObjectIdentifier AES192_CCM =
        NISTObjectIdentifiers.id_aes192_CCM.intern();

    public static final ASN1ObjectIdentifier AES256_CCM =
        NISTObjectIdentifiers.id_aes256_CCM.intern();

    public static final ASN1ObjectIdentifier AES128_GCM =
        NISTObjectIdentifiers.id_aes128_GCM.intern();

    public static final ASN1ObjectIdentifier AES192_GCM =
        NISTObjectIdentifiers.id_aes192_GCM.intern();

    public static final ASN1ObjectIdentifier AES256_GCM =
        NISTObjectIdentifiers.id_aes256_GCM.intern();

    /**
     * Camellia CBC identifiers come from the NTT class and share their fields with AlgorithmNames
     * CAMELLIA128_CBC to CAMELLIA256_CBC.
     */
    public static final ASN1ObjectIdentifier CAMELLIA128_CBC =
        NTTObjectIdentifiers.id_camellia128_cbc.intern();

    public static final ASN1ObjectIdentifier CAMELLIA192_CBC =
        NTTObjectIdentifiers.id_camellia192_cbc.intern();

    public static final ASN1ObjectIdentifier CAMELLIA256_CBC =
        NTTObjectIdentifiers.id_camellia256_cbc.intern();

    /**
     * GOST28147_GCFB comes from the CryptoPro class, and SEED_CBC below comes from the KISA class.
     */
    public static final ASN1ObjectIdentifier GOST28147_GCFB =
        CryptoProObjectIdentifiers.gostR28147_gcfb.intern();

    public static final ASN1ObjectIdentifier SEED_CBC =
        KISAObjectIdentifiers.id_seedCBC.intern();

    /**
     * Key-wrap algorithms run from here through GOST28147_CRYPTOPRO_WRAP.
     */
    public static final ASN1ObjectIdentifier DES_EDE3_WRAP =
        PKCSObjectIdentifiers.id_alg_CMS3DESwrap.intern();

    public static final ASN1ObjectIdentifier AES128_WRAP =
        NISTObjectIdentifiers.id_aes128_wrap.intern();

    public static final ASN1ObjectIdentifier AES192_WRAP =
        NISTObjectIdentifiers.id_aes192_wrap.intern();

    public static final ASN1ObjectIdentifier AES256_WRAP =
        NISTObjectIdentifiers.id_aes256_wrap.intern();

    public static final ASN1ObjectIdentifier CAMELLIA128_WRAP =
        NTTObjectIdentifiers.id_camellia128_wrap.intern();

    public static final ASN1ObjectIdentifier CAMELLIA192_WRAP =
        NTTObjectIdentifiers.id_camellia192_wrap.intern();

    public static final ASN1ObjectIdentifier CAMELLIA256_WRAP =
        NTTObjectIdentifiers.id_camellia256_wrap.intern();

    public static final ASN1ObjectIdentifier SEED_WRAP =
        KISAObjectIdentifiers.id_npki_app_cmsSeed_wrap.intern();

    /**
     * The two GOST 28147 wrap identifiers differ only in the CryptoPro field used, None_KeyWrap
     * versus CryptoPro_KeyWrap.
     */
    public static final ASN1ObjectIdentifier GOST28147_WRAP =
        CryptoProObjectIdentifiers.id_Gost28147_89_None_KeyWrap.intern();

    public static final ASN1ObjectIdentifier GOST28147_CRYPTOPRO_WRAP =
        CryptoProObjectIdentifiers.id_Gost28147_89_CryptoPro_KeyWrap.intern();

    /**
     * Key-agreement schemes come in triples per hash size: standard DH, cofactor DH and MQV. The
     * SHA-1 triple comes from X9ObjectIdentifiers, and the SHA-224 to SHA-512 triples come from
     * SECObjectIdentifiers, so adding a size means taking its three fields from the SEC class.
     */
    public static final ASN1ObjectIdentifier ECDH_SHA1KDF =
        X9ObjectIdentifiers.dhSinglePass_stdDH_sha1kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECCDH_SHA1KDF =
        X9ObjectIdentifiers.dhSinglePass_cofactorDH_sha1kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECMQV_SHA1KDF =
        X9ObjectIdentifiers.mqvSinglePass_sha1kdf_scheme.intern();

    /**
     * The SHA-224 triple is the first taken from the SEC class; the SHA-256, SHA-384 and SHA-512
     * triples below repeat its standard, cofactor, MQV order.
     */
    public static final ASN1ObjectIdentifier ECDH_SHA224KDF =
        SECObjectIdentifiers.dhSinglePass_stdDH_sha224kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECCDH_SHA224KDF =
        SECObjectIdentifiers.dhSinglePass_cofactorDH_sha224kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECMQV_SHA224KDF =
        SECObjectIdentifiers.mqvSinglePass_sha224kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECDH_SHA256KDF =
        SECObjectIdentifiers.dhSinglePass_stdDH_sha256kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECCDH_SHA256KDF =
        SECObjectIdentifiers.dhSinglePass_cofactorDH_sha256kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECMQV_SHA256KDF =
        SECObjectIdentifiers.mqvSinglePass_sha256kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECDH_SHA384KDF =
        SECObjectIdentifiers.dhSinglePass_stdDH_sha384kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECCDH_SHA384KDF =
        SECObjectIdentifiers.dhSinglePass_cofactorDH_sha384kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECMQV_SHA384KDF =
        SECObjectIdentifiers.mqvSinglePass_sha384kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECDH_SHA512KDF =
        SECObjectIdentifiers.dhSinglePass_stdDH_sha512kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECCDH_SHA512KDF =
        SECObjectIdentifiers.dhSinglePass_cofactorDH_sha512kdf_scheme.intern();

    public static final ASN1ObjectIdentifier ECMQV_SHA512KDF =
        SECObjectIdentifiers.mqvSinglePass_sha512kdf_scheme.intern();

    /**
     * GOST agreement identifiers: the 2001 one comes from the CryptoPro class, and the two 2012
     * ones, for 256 and 512, come from the Rosstandart class.
     */
    public static final ASN1ObjectIdentifier ECDHGOST3410_2001 =
        CryptoProObjectIdentifiers.gostR3410_2001.intern();

    public static final ASN1ObjectIdentifier ECDHGOST3410_2012_256 =
        RosstandartObjectIdentifiers.id_tc26_agreement_gost_3410_12_256.intern();

    public static final ASN1ObjectIdentifier ECDHGOST3410_2012_512 =
        RosstandartObjectIdentifiers.id_tc26_agreement_gost_3410_12_512.intern();

    /**
     * The digest identifiers begin here: SHA1 from the OIW class, the SHA-2 family from the NIST
     * class, and MD5 from the PKCS class.
     */
    public static final ASN1ObjectIdentifier SHA1 =
        OIWObjectIdentifiers.idSHA1.intern();

    public static final ASN1ObjectIdentifier SHA224 =
        NISTObjectIdentifiers.id_sha224.intern();

    public static final ASN1ObjectIdentifier SHA256 =
        NISTObjectIdentifiers.id_sha256.intern();

    public static final ASN1ObjectIdentifier SHA384 =
        NISTObjectIdentifiers.id_sha384.intern();

    public static final ASN1ObjectIdentifier SHA512 =
        NISTObjectIdentifiers.id_sha512.intern();

    public static final ASN1ObjectIdentifier MD5 =
        PKCSObjectIdentifiers.md5.intern();

    /**
     * GOST3411 comes from the CryptoPro class, and its two 2012 variants come from the Rosstandart
     * class, mirroring the split used for the GOST agreement identifiers.
     */
    public static final ASN1ObjectIdentifier GOST3411 =
        CryptoProObjectIdentifiers.gostR3411.intern();

    public static final ASN1ObjectIdentifier GOST3411_2012_256 =
        RosstandartObjectIdentifiers.id_tc26_gost_3411_12_256.intern();

    public static final ASN1ObjectIdentifier GOST3411_2012_512 =
        RosstandartObjectIdentifiers.id_tc26_gost_3411_12_512.intern();

    /**
     * The RIPEMD digests for 128, 160 and 256 all come from the TeleTrusT class.
     */
    public static final ASN1ObjectIdentifier RIPEMD128 =
        TeleTrusTObjectIdentifiers.ripemd128.intern();

    public static final ASN1ObjectIdentifier RIPEMD160 =
        TeleTrusTObjectIdentifiers.ripemd160.intern();

    public static final ASN1ObjectIdentifier RIPEMD256 =
        TeleTrusTObjectIdentifiers.ripemd256.intern();

}
