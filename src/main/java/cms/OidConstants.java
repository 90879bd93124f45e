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

/**
 * Interned OID constants for content ciphers, key wraps, key agreement and digests; intern() lets
 * equal identifiers share one instance.
 */
public class OidConstants {

    /**
     * Content-encryption algorithms start here: DES, triple-DES and RC2 in CBC mode.
     */
    public static final ASN1ObjectIdentifier oid1 =
        OIWObjectIdentifiers.desCBC.intern();

    public static final ASN1ObjectIdentifier oid2 =
        PKCSObjectIdentifiers.des_EDE3_CBC.intern();

    public static final ASN1ObjectIdentifier oid3 =
        PKCSObjectIdentifiers.RC2_CBC.intern();

    /**
     * Built from dotted-decimal text rather than a constants class; the number is kept exactly as
     * written.
     */
    public static final ASN1ObjectIdentifier oid4 =
        new ASN1ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2").intern();

    /**
     * Built from dotted-decimal text rather than a constants class; the number is kept exactly as
     * written.
     */
    public static final ASN1ObjectIdentifier oid5 =
        new ASN1ObjectIdentifier("1.2.840.113533.7.66.10").intern();

    /**
     * AES in CBC, CCM and GCM, each at 128, 192 and 256 bits.
     */
    public static final ASN1ObjectIdentifier oid6 =
        NISTObjectIdentifiers.id_aes128_CBC.intern();

    public static final ASN1ObjectIdentifier oid7 =
        NISTObjectIdentifiers.id_aes192_CBC.intern();

    public static final ASN1ObjectIdentifier oid8 =
        NISTObjectIdentifiers.id_aes256_CBC.intern();

    public static final ASN1ObjectIdentifier oid9 =
        NISTObjectIdentifiers.id_aes128_CCM.intern();

    public static final ASN1ObjectIdentifier oid10 =
        NISTObjectIdentifiers.id_aes192_CCM.intern();

    public static final ASN1ObjectIdentifier oid11 =
        NISTObjectIdentifiers.id_aes256_CCM.intern();

    public static final ASN1ObjectIdentifier oid12 =
        NISTObjectIdentifiers.id_aes128_GCM.intern();

    public static final ASN1ObjectIdentifier oid13 =
        NISTObjectIdentifiers.id_aes192_GCM.intern();

    public static final ASN1ObjectIdentifier oid14 =
        NISTObjectIdentifiers.id_aes256_GCM.intern();

    /**
     * Camellia CBC follows, then GOST 28147 and SEED.
     */
    public static final ASN1ObjectIdentifier oid15 =
        NTTObjectIdentifiers.id_camellia128_cbc.intern();

    public static final ASN1ObjectIdentifier oid16 =
        NTTObjectIdentifiers.id_camellia192_cbc.intern();

    public static final ASN1ObjectIdentifier oid17 =
        NTTObjectIdentifiers.id_camellia256_cbc.intern();

    public static final ASN1ObjectIdentifier oid18 =
        CryptoProObjectIdentifiers.gostR28147_gcfb.intern();

    public static final ASN1ObjectIdentifier oid19 =
        KISAObjectIdentifiers.id_seedCBC.intern();

    /**
     * Key-wrap algorithms run from here through oid29.
     */
    public static final ASN1ObjectIdentifier oid20 =
        PKCSObjectIdentifiers.id_alg_CMS3DESwrap.intern();

    public static final ASN1ObjectIdentifier oid21 =
        NISTObjectIdentifiers.id_aes128_wrap.intern();

    public static final ASN1ObjectIdentifier oid22 =
        NISTObjectIdentifiers.id_aes192_wrap.intern();

    public static final ASN1ObjectIdentifier oid23 =
        NISTObjectIdentifiers.id_aes256_wrap.intern();

    public static final ASN1ObjectIdentifier oid24 =
        NTTObjectIdentifiers.id_camellia128_wrap.intern();

    public static final ASN1ObjectIdentifier oid25 =
        NTTObjectIdentifiers.id_camellia192_wrap.intern();

    public static final ASN1ObjectIdentifier oid26 =
        NTTObjectIdentifiers.id_camellia256_wrap.intern();

    public static final ASN1ObjectIdentifier oid27 =
        KISAObjectIdentifiers.id_npki_app_cmsSeed_wrap.intern();

    public static final ASN1ObjectIdentifier oid28 =
        CryptoProObjectIdentifiers.id_Gost28147_89_None_KeyWrap.intern();

    public static final ASN1ObjectIdentifier oid29 =
        CryptoProObjectIdentifiers.id_Gost28147_89_CryptoPro_KeyWrap.intern();

    /**
     * Key agreement with KDF: standard DH, cofactor DH and MQV, for SHA-1 and then SHA-224 up to
     * SHA-512.
     */
    public static final ASN1ObjectIdentifier oid30 =
        X9ObjectIdentifiers.dhSinglePass_stdDH_sha1kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid31 =
        X9ObjectIdentifiers.dhSinglePass_cofactorDH_sha1kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid32 =
        X9ObjectIdentifiers.mqvSinglePass_sha1kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid33 =
        SECObjectIdentifiers.dhSinglePass_stdDH_sha224kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid34 =
        SECObjectIdentifiers.dhSinglePass_cofactorDH_sha224kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid35 =
        SECObjectIdentifiers.mqvSinglePass_sha224kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid36 =
        SECObjectIdentifiers.dhSinglePass_stdDH_sha256kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid37 =
        SECObjectIdentifiers.dhSinglePass_cofactorDH_sha256kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid38 =
        SECObjectIdentifiers.mqvSinglePass_sha256kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid39 =
        SECObjectIdentifiers.dhSinglePass_stdDH_sha384kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid40 =
        SECObjectIdentifiers.dhSinglePass_cofactorDH_sha384kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid41 =
        SECObjectIdentifiers.mqvSinglePass_sha384kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid42 =
        SECObjectIdentifiers.dhSinglePass_stdDH_sha512kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid43 =
        SECObjectIdentifiers.dhSinglePass_cofactorDH_sha512kdf_scheme.intern();

    public static final ASN1ObjectIdentifier oid44 =
        SECObjectIdentifiers.mqvSinglePass_sha512kdf_scheme.intern();

    /**
     * GOST key agreement, one 2001 and two 2012 variants.
     */
    public static final ASN1ObjectIdentifier oid45 =
        CryptoProObjectIdentifiers.gostR3410_2001.intern();

    public static final ASN1ObjectIdentifier oid46 =
        RosstandartObjectIdentifiers.id_tc26_agreement_gost_3410_12_256.intern();

    public static final ASN1ObjectIdentifier oid47 =
        RosstandartObjectIdentifiers.id_tc26_agreement_gost_3410_12_512.intern();

    /**
     * Digest algorithms run from here to the end of the class.
     */
    public static final ASN1ObjectIdentifier oid48 =
        OIWObjectIdentifiers.idSHA1.intern();

    public static final ASN1ObjectIdentifier oid49 =
        NISTObjectIdentifiers.id_sha224.intern();

    public static final ASN1ObjectIdentifier oid50 =
        NISTObjectIdentifiers.id_sha256.intern();

    public static final ASN1ObjectIdentifier oid51 =
        NISTObjectIdentifiers.id_sha384.intern();

    public static final ASN1ObjectIdentifier oid52 =
        NISTObjectIdentifiers.id_sha512.intern();

    public static final ASN1ObjectIdentifier oid53 =
        PKCSObjectIdentifiers.md5.intern();

    public static final ASN1ObjectIdentifier oid54 =
        CryptoProObjectIdentifiers.gostR3411.intern();

    public static final ASN1ObjectIdentifier oid55 =
        RosstandartObjectIdentifiers.id_tc26_gost_3411_12_256.intern();

    public static final ASN1ObjectIdentifier oid56 =
        RosstandartObjectIdentifiers.id_tc26_gost_3411_12_512.intern();

    public static final ASN1ObjectIdentifier oid57 =
        TeleTrusTObjectIdentifiers.ripemd128.intern();

    public static final ASN1ObjectIdentifier oid58 =
        TeleTrusTObjectIdentifiers.ripemd160.intern();

    public static final ASN1ObjectIdentifier oid59 =
        TeleTrusTObjectIdentifiers.ripemd256.intern();

}
