package cms;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class RecipientInfoBuilder
{
    static RecipientInfoCollection buildRecipients(
        final asn1.Asn1Set      recipientInfos,
        x509.Signature                encAlg,
        StreamFactory       streamFactory
    ) {
        // No marker is passed, so every recipient decrypts its content in parse.
        return buildRecipientList(recipientInfos, encAlg, streamFactory, null);
    }

    static RecipientInfoCollection buildRecipientList(
        final asn1.Asn1Set      recipientInfos,
        x509.Signature                encAlg,
        StreamFactory       streamFactory,
        Marker             Marker
    ) {
        ArrayList<AbstractRecipientInfo> recipients = new ArrayList<>();

        for (int i = 0; i != recipientInfos.size(); i++) {
            // Each element is converted with getInstance before its choice type is checked.
            cmsasn1.RecipientInfo info = cmsasn1.RecipientInfo.getInstance(recipientInfos.getObjectAt(i));

            addRecipient(recipients, info, encAlg, streamFactory, Marker);
        }

        return new RecipientInfoCollection(recipients);
    }

    private static void addRecipient(
        List recipients,
        cmsasn1.RecipientInfo info,
        x509.Signature encAlg,
        StreamFactory  streamFactory,
        Marker Marker
    ) {
        asn1.Encodable data = info.getInfo();
        AbstractRecipientInfo recipient = null;

        if (data instanceof cmsasn1.KekRecipient) {
            recipient = new KekRecipientInfo((cmsasn1.KekRecipient) data, encAlg, streamFactory, Marker);
        }
        else if (data instanceof cmsasn1.KeyTransRecipient) {
            recipient = new KeyTransRecipientInfo((cmsasn1.KeyTransRecipient) data, encAlg, streamFactory, Marker);
        }
        else if (data instanceof cmsasn1.KeyAgreeRecipient) {
            // Hands the list to the key-agree reader and returns early, so any entries for this
            // choice come from that reader.
            KeyAgreeRecipientInfo.readRecipientInfo(recipients, (cmsasn1.KeyAgreeRecipient) data, encAlg, streamFactory, Marker);
            return;
        }
        else if (data instanceof cmsasn1.PasswordRecipient) {
            recipient = new PasswordRecipientInfo((cmsasn1.PasswordRecipient) data, encAlg, streamFactory, Marker);
        } else {
            // Unrecognised recipient kinds are dropped without an error.
            return;
        }

        recipients.add(recipient);
    }

    /**
     * Adapts a StreamSource to StreamFactory; each openStream call delegates to the source.
     */
    static class InputSource implements StreamFactory
    {
        private x509.Signature algorithm;
        private StreamSource  source;

        InputSource(x509.Signature algorithm, StreamSource source)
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
