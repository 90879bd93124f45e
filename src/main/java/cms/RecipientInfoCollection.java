/*
 * Holds the recipients built for one enveloped message, keeping their original order in a list and
 * also grouping them by RecipientId in a map.
 */
package cms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecipientInfoCollection
    implements Iterable
{
    private final List recipients;
    private final Map recipientsByKey = new HashMap();

    public RecipientInfoCollection(
        Collection<AbstractRecipientInfo> infos
    ) {
        for (Iterator it = infos.iterator(); it.hasNext();) {
            AbstractRecipientInfo recipientInfo = (AbstractRecipientInfo) it.next();
            RecipientId key = recipientInfo.getRecipientId();
            // Ids that are equal under equals and hashCode share one list, so duplicate ids
            // accumulate in order instead of replacing each other.
            List list = (ArrayList) recipientsByKey.get(key);
            if (list == null) {
                list = new ArrayList(1);
                recipientsByKey.put(key, list);
            }
            list.add(recipientInfo);
        }

        this.recipients = new ArrayList(infos);
    }

    /**
     * return the list of recipients held by this collection.
     *
     * @return list of recipients
     */
    public Collection<AbstractRecipientInfo> getRecipients() {
        // A fresh copy is returned on each call, so neither callers nor the iterator's remove can
        // change the held list.
        return new ArrayList(recipients);
    }

    public Iterator<AbstractRecipientInfo> iterator() {
        return this.getRecipients().iterator();
    }
}
