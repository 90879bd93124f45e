/*
 * Builds one CMS enveloped-data message with Bouncy Castle, holding 40000 random bytes under
 * AES-128-CBC for two RSA key-transport recipients named by key ids. The tests check that
 * EnvelopedDataReader lists both recipients and matches one through KeyIdRecipientId. They also
 * check that it decrypts through a DecryptorFactory built on Bouncy Castle's recipient operator,
 * and that it rejects input that is not enveloped data with "Malformed content.".
 */
package cms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.RecipientOperator;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.InputDecryptor;
import org.junit.BeforeClass;
import org.junit.Test;

public class EnvelopedDataReaderTest
{
    /**
     * These are the two recipients' key identifiers; find matches recipients by these bytes.
     */
    private static final byte[] FIRST_KEY_ID = {1, 2, 3, 4};
    private static final byte[] SECOND_KEY_ID = {5, 6, 7, 8};

    private static byte[] content;
    private static KeyPair secondKeys;
    private static byte[] enveloped;

    /**
     * Runs once for the whole class. Only the second recipient's key pair is kept; the first one's
     * private key is dropped once its public key has been used.
     */
    @BeforeClass
    public static void envelope() throws Exception
    {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        secondKeys = generator.generateKeyPair();

        // larger than the 32768-byte content buffer
        content = new byte[40000];
        // A fixed seed gives the same bytes on every run.
        new Random(11).nextBytes(content);

        CMSEnvelopedDataGenerator envelopedGenerator = new CMSEnvelopedDataGenerator();
        envelopedGenerator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(FIRST_KEY_ID, generator.generateKeyPair().getPublic()));
        envelopedGenerator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(SECOND_KEY_ID, secondKeys.getPublic()));
        enveloped = envelopedGenerator.generate(new CMSProcessableByteArray(content),
            new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).build()).getEncoded();
    }

    /**
     * Parses the message afresh and requires exactly one recipient to match the id, so no match or
     * a duplicate match fails the test.
     */
    private static AbstractRecipientInfo find(byte[] keyId) throws CmsException
    {
        List<AbstractRecipientInfo> found = new ArrayList<>();
        KeyIdRecipientId id = new KeyIdRecipientId(keyId);
        for (AbstractRecipientInfo info : new EnvelopedDataReader(enveloped).getRecipientInfos().getRecipients())
        {
            if (id.match(info))
            {
                found.add(info);
            }
        }
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void listsRecipientsAndFindsOneById() throws Exception
    {
        assertEquals(2, new EnvelopedDataReader(enveloped).getRecipientInfos().getRecipients().size());
        // A new KeyIdRecipientId built from the same bytes must compare equal to the recipient's
        // own id.
        assertEquals(new KeyIdRecipientId(SECOND_KEY_ID), find(SECOND_KEY_ID).getRecipientId());
    }

    @Test
    public void decryptsContentWithRecipientKey() throws Exception
    {
        // Comparing all 40000 bytes checks that decryption reads on past a single buffer fill.
        byte[] decrypted = find(SECOND_KEY_ID).decrypt(decryptorFactory(secondKeys.getPrivate()));

        assertArrayEquals(content, decrypted);
    }

    @Test
    public void malformedInputFails() throws Exception
    {
        // The first input is a ContentInfo of type data, which is not enveloped data; the second
        // is a bare integer, not a ContentInfo at all. Both must fail with the same message.
        byte[] notEnvelopedData = new ContentInfo(CMSObjectIdentifiers.data, new DEROctetString(content)).getEncoded();
        byte[] notContentInfo = new ASN1Integer(11).getEncoded();

        for (byte[] input : new byte[][] {notEnvelopedData, notContentInfo})
        {
            try
            {
                new EnvelopedDataReader(input);
                // fail throws an AssertionError, which the catch below does not take, so a
                // constructor that succeeds fails the test.
                fail();
            }
            catch (CmsException e)
            {
                assertEquals("Malformed content.", e.getMessage());
            }
        }
    }

    /**
     * The recipient operator unwraps the content key with the private key, and its stream is
     * wrapped as an InputDecryptor that reports the content algorithm. A CMSException becomes a
     * CmsException with the same message and cause.
     */
    private static DecryptorFactory decryptorFactory(PrivateKey key)
    {
        return (keyAlgorithm, contentAlgorithm, encryptedKey) -> {
            try
            {
                RecipientOperator operator = new JceKeyTransEnvelopedRecipient(key).getRecipientOperator(keyAlgorithm, contentAlgorithm, encryptedKey);
                return new ContentDecryptor(new InputDecryptor()
                {
                    public AlgorithmIdentifier getAlgorithmIdentifier()
                    {
                        return contentAlgorithm;
                    }

                    public InputStream getInputStream(InputStream in)
                    {
                        return operator.getInputStream(in);
                    }
                });
            }
            catch (CMSException e)
            {
                throw new CmsException(e.getMessage(), e);
            }
        };
    }
}
