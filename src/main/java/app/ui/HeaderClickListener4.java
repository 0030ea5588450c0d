package app.ui;

import android.view.View;

public class HeaderClickListener4 implements View.OnClickListener {
    public final ContactListView4 owner;

    public HeaderClickListener4(ContactListView4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HeaderClickListener3 handler = ContactListView4.getHeaderClickListener(this.owner);
        ContactListView4 view = this.owner;
        SwitchContactsListener ref = ContactListView4.getSwitchListener(view);
        boolean allGroupSelected = ContactListView4.isAllGroupSelected(this.owner);
        boolean allGroupRemoved = ContactListView4.isAllGroupRemoved(this.owner);
        handler.onHeaderClick(view, ref, allGroupSelected, allGroupRemoved, true);
    }
}
