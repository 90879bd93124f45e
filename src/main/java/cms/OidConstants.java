package cms;

/**
 * Interned OID constants for content ciphers, key wraps, key agreement and digests; intern() lets
 * equal identifiers share one instance.
 */
public class OidConstants {

    /**
     * Content-encryption algorithms start here: DES, triple-DES and RC2 in CBC mode.
     */
    public static final asn1.ObjectIdentifier oid1 =
        oiw.OiwOids.desCbc.intern();

    public static final asn1.ObjectIdentifier oid2 =
        pkcs.PkcsOids.desEde3Cbc.intern();

    public static final asn1.ObjectIdentifier oid3 =
        pkcs.PkcsOids.rc2Cbc.intern();

    /**
     * Built from dotted-decimal text rather than a constants class; the number is kept exactly as
     * written.
     */
    public static final asn1.ObjectIdentifier oid4 =
        new asn1.ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2").intern();

    /**
     * Built from dotted-decimal text rather than a constants class; the number is kept exactly as
     * written.
     */
    public static final asn1.ObjectIdentifier oid5 =
        new asn1.ObjectIdentifier("1.2.840.113533.7.66.10").intern();

    /**
     * AES in CBC, CCM and GCM, each at 128, 192 and 256 bits.
     */
    public static final asn1.ObjectIdentifier oid6 =
        nist.NistOids.aes128Cbc.intern();

    public static final asn1.ObjectIdentifier oid7 =
        nist.NistOids.aes192Cbc.intern();

    public static final asn1.ObjectIdentifier oid8 =
        nist.NistOids.aes256Cbc.intern();

    public static final asn1.ObjectIdentifier oid9 =
        nist.NistOids.aes128Ccm.intern();

    public static final asn1.ObjectIdentifier oid10 =
        nist.NistOids.aes192Ccm.intern();

    public static final asn1.ObjectIdentifier oid11 =
        nist.NistOids.aes256Ccm.intern();

    public static final asn1.ObjectIdentifier oid12 =
        nist.NistOids.aes128Gcm.intern();

    public static final asn1.ObjectIdentifier oid13 =
        nist.NistOids.aes192Gcm.intern();

    public static final asn1.ObjectIdentifier oid14 =
        nist.NistOids.aes256Gcm.intern();

    /**
     * Camellia CBC follows, then GOST 28147 and SEED.
     */
    public static final asn1.ObjectIdentifier oid15 =
        ntt.NttOids.camellia128Cbc.intern();

    public static final asn1.ObjectIdentifier oid16 =
        ntt.NttOids.camellia192Cbc.intern();

    public static final asn1.ObjectIdentifier oid17 =
        ntt.NttOids.camellia256Cbc.intern();

    public static final asn1.ObjectIdentifier oid18 =
        cryptopro.CryptoProOids.gost28147Gcfb.intern();

    public static final asn1.ObjectIdentifier oid19 =
        kisa.KisaOids.seedCbc.intern();

    /**
     * Key-wrap algorithms run from here through oid29.
     */
    public static final asn1.ObjectIdentifier oid20 =
        pkcs.PkcsOids.cms3DesWrap.intern();

    public static final asn1.ObjectIdentifier oid21 =
        nist.NistOids.aes128Wrap.intern();

    public static final asn1.ObjectIdentifier oid22 =
        nist.NistOids.aes192Wrap.intern();

    public static final asn1.ObjectIdentifier oid23 =
        nist.NistOids.aes256Wrap.intern();

    public static final asn1.ObjectIdentifier oid24 =
        ntt.NttOids.camellia128Wrap.intern();

    public static final asn1.ObjectIdentifier oid25 =
        ntt.NttOids.camellia192Wrap.intern();

    public static final asn1.ObjectIdentifier oid26 =
        ntt.NttOids.camellia256Wrap.intern();

    public static final asn1.ObjectIdentifier oid27 =
        kisa.KisaOids.seedWrap.intern();

    public static final asn1.ObjectIdentifier oid28 =
        cryptopro.CryptoProOids.gost28147NoneKeyWrap.intern();

    public static final asn1.ObjectIdentifier oid29 =
        cryptopro.CryptoProOids.gost28147CryptoProKeyWrap.intern();

    /**
     * Key agreement with KDF: standard DH, cofactor DH and MQV, for SHA-1 and then SHA-224 up to
     * SHA-512.
     */
    public static final asn1.ObjectIdentifier oid30 =
        x9.X9Oids.stdDhSha1Kdf.intern();

    public static final asn1.ObjectIdentifier oid31 =
        x9.X9Oids.cofactorDhSha1Kdf.intern();

    public static final asn1.ObjectIdentifier oid32 =
        x9.X9Oids.mqvSha1Kdf.intern();

    public static final asn1.ObjectIdentifier oid33 =
        sec.SecOids.stdDhSha224Kdf.intern();

    public static final asn1.ObjectIdentifier oid34 =
        sec.SecOids.cofactorDhSha224Kdf.intern();

    public static final asn1.ObjectIdentifier oid35 =
        sec.SecOids.mqvSha224Kdf.intern();

    public static final asn1.ObjectIdentifier oid36 =
        sec.SecOids.stdDhSha256Kdf.intern();

    public static final asn1.ObjectIdentifier oid37 =
        sec.SecOids.cofactorDhSha256Kdf.intern();

    public static final asn1.ObjectIdentifier oid38 =
        sec.SecOids.mqvSha256Kdf.intern();

    public static final asn1.ObjectIdentifier oid39 =
        sec.SecOids.stdDhSha384Kdf.intern();

    public static final asn1.ObjectIdentifier oid40 =
        sec.SecOids.cofactorDhSha384Kdf.intern();

    public static final asn1.ObjectIdentifier oid41 =
        sec.SecOids.mqvSha384Kdf.intern();

    public static final asn1.ObjectIdentifier oid42 =
        sec.SecOids.stdDhSha512Kdf.intern();

    public static final asn1.ObjectIdentifier oid43 =
        sec.SecOids.cofactorDhSha512Kdf.intern();

    public static final asn1.ObjectIdentifier oid44 =
        sec.SecOids.mqvSha512Kdf.intern();

    /**
     * GOST key agreement, one 2001 and two 2012 variants.
     */
    public static final asn1.ObjectIdentifier oid45 =
        cryptopro.CryptoProOids.gostR3410_2001.intern();

    public static final asn1.ObjectIdentifier oid46 =
        rosstandart.RosstandartOids.agreementGost3410_2012_256.intern();

    public static final asn1.ObjectIdentifier oid47 =
        rosstandart.RosstandartOids.agreementGost3410_2012_512.intern();

    /**
     * Digest algorithms run from here to the end of the class.
     */
    public static final asn1.ObjectIdentifier oid48 =
        oiw.OiwOids.sha1.intern();

    public static final asn1.ObjectIdentifier oid49 =
        nist.NistOids.sha224.intern();

    public static final asn1.ObjectIdentifier oid50 =
        nist.NistOids.sha256.intern();

    public static final asn1.ObjectIdentifier oid51 =
        nist.NistOids.sha384.intern();

    public static final asn1.ObjectIdentifier oid52 =
        nist.NistOids.sha512.intern();

    public static final asn1.ObjectIdentifier oid53 =
        pkcs.PkcsOids.md5.intern();

    public static final asn1.ObjectIdentifier oid54 =
        cryptopro.CryptoProOids.gostR3411.intern();

    public static final asn1.ObjectIdentifier oid55 =
        rosstandart.RosstandartOids.gost3411_2012_256.intern();

    public static final asn1.ObjectIdentifier oid56 =
        rosstandart.RosstandartOids.gost3411_2012_512.intern();

    public static final asn1.ObjectIdentifier oid57 =
        teletrust.TeleTrustOids.ripemd128.intern();

    public static final asn1.ObjectIdentifier oid58 =
        teletrust.TeleTrustOids.ripemd160.intern();

    public static final asn1.ObjectIdentifier oid59 =
        teletrust.TeleTrustOids.ripemd256.intern();

}
