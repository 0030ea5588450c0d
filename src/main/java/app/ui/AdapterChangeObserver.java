/*
 * Forwards both adapter notifications, a content change and an invalidation, to
 * ContactListView4.refreshList for the owning list view, so either event runs the same refresh.
 */
package app.ui;

import android.database.DataSetObserver;

public class AdapterChangeObserver extends DataSetObserver {

    public final ContactListView4 owner;

    private AdapterChangeObserver(ContactListView4 owner) {
        this.owner = owner;
    }

    public AdapterChangeObserver(ContactListView4 owner, ContactListAccess access) {
        this(owner);
    }

    @Override
    public void onChanged() {
        ContactListView4.refreshList(owner);
    }

    @Override
    public void onInvalidated() {
        ContactListView4.refreshList(owner);
    }

}
