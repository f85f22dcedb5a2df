/*
 * Shared setters for the reminder and link ids that meetings and tasks both carry. Each one edits
 * the shown record in place through change and notifies observers again.
 */
package fenbevia.co.in.sensephone.viewmodel;

import fenbevia.co.in.sensephone.model.ActivityBase;

/** A CRM activity (meeting or task) a form edits: its reminder and its linked records. */
public abstract class ActivityRecordViewModel<T extends ActivityBase> extends RecordViewModel<T> {

    public void setReminder(int reminder) {
        change(a -> a.reminder = reminder);
    }

    public void setLinkedAccountId(String id) {
        change(a -> a.linkedAccountID = id);
    }

    public String getLinkedAccountId() {
        // A record must already be shown, because getValue is dereferenced without a check.
        return record.getValue().linkedAccountID;
    }

    public void setLinkedContactId(String id) {
        change(a -> a.linkedContactID = id);
    }

    public void setLinkedLeadId(String id) {
        change(a -> a.linkedLeadID = id);
    }

    public void setLinkedDealId(String id) {
        change(a -> a.linkedDealID = id);
    }
}
