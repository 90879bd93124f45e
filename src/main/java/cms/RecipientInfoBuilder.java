/*
 * Turns the RecipientInfos set of an enveloped message into a RecipientInfoCollection.
 * buildRecipientList decodes each set element as a RecipientInfo, and addRecipient picks the
 * recipient-info class from the type of the inner structure. Every recipient gets the same content
 * algorithm and StreamFactory, so each one opens the same encrypted content. The marker is passed
 * on to every recipient unchanged.
 */
package cms;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.cms.KEKRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

class RecipientInfoBuilder
{
    static RecipientInfoCollection buildRecipients(
        final ASN1Set      recipientInfos,
        AlgorithmIdentifier                encAlg,
        StreamFactory       streamFactory
    ) {
        // No marker is passed, so every recipient decrypts its content in getContentStream.
        return buildRecipientList(recipientInfos, encAlg, streamFactory, null);
    }

    static RecipientInfoCollection buildRecipientList(
        final ASN1Set      recipientInfos,
        AlgorithmIdentifier                encAlg,
        StreamFactory       streamFactory,
        Marker             marker
    ) {
        ArrayList<AbstractRecipientInfo> recipients = new ArrayList<>();

        // Elements are visited in set order, and that order carries into the collection's list.
        for (int i = 0; i != recipientInfos.size(); i++) {
            RecipientInfo info = RecipientInfo.getInstance(recipientInfos.getObjectAt(i));

            addRecipient(recipients, info, encAlg, streamFactory, marker);
        }

        return new RecipientInfoCollection(recipients);
    }

    private static void addRecipient(
        List recipients,
        RecipientInfo info,
        AlgorithmIdentifier encAlg,
        StreamFactory  streamFactory,
        Marker marker
    ) {
        ASN1Encodable data = info.getInfo();
        AbstractRecipientInfo recipient = null;

        // The checks cover the four RecipientInfo choices in a fixed order. An inner type matching
        // none of them is skipped without error, so the collection can hold fewer entries than the
        // set.
        if (data instanceof KEKRecipientInfo) {
            recipient = new KekRecipientInfo((KEKRecipientInfo) data, encAlg, streamFactory, marker);
        }
        else if (data instanceof org.bouncycastle.asn1.cms.KeyTransRecipientInfo) {
            recipient = new KeyTransRecipientInfo((org.bouncycastle.asn1.cms.KeyTransRecipientInfo) data, encAlg, streamFactory, marker);
        }
        else if (data instanceof org.bouncycastle.asn1.cms.KeyAgreeRecipientInfo) {
            // Key-agreement infos are handed the list itself, and this method returns at once, so
            // nothing is added here for that case.
            KeyAgreeRecipientInfo.readRecipientInfo(recipients, (org.bouncycastle.asn1.cms.KeyAgreeRecipientInfo) data, encAlg, streamFactory, marker);
            return;
        }
        else if (data instanceof org.bouncycastle.asn1.cms.PasswordRecipientInfo) {
            recipient = new PasswordRecipientInfo((org.bouncycastle.asn1.cms.PasswordRecipientInfo) data, encAlg, streamFactory, marker);
        } else {
            return;
        }

        recipients.add(recipient);
    }

    /**
     * A StreamFactory over a StreamSource: openStream delegates to the source, so each call
     * returns whatever stream the source gives, which for ByteArrayStreamSource starts again from
     * the first byte.
     */
    static class InputSource implements StreamFactory
    {
        private AlgorithmIdentifier algorithm;
        private StreamSource  source;

        InputSource(AlgorithmIdentifier algorithm, StreamSource source)
        {
            this.algorithm = algorithm;
            this.source = source;
        }

        public InputStream openStream()
            throws IOException, CmsException
        {
            return source.openStream();
        }
    }
}
