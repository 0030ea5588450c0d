/*
 * Click listener that forwards a click to ContactListView4's header click handler, passing the
 * view, its pinned header, position, id and true.
 */
package app.ui;

import android.view.View;

public class HeaderClickListener4 implements View.OnClickListener {
    public final ContactListView4 owner;

    public HeaderClickListener4(ContactListView4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The handler is read at click time, so whichever handler the view holds at that moment is
        // used.
        HeaderClickListener3 handler = ContactListView4.getHeaderClickListener(this.owner);
        ContactListView4 view = this.owner;
        // The pinned header, its position and id: the same call HeaderClickListener makes.
        View header = ContactListView4.getHeaderView(view);
        int headerPosition = ContactListView4.getHeaderPosition(this.owner);
        long headerId = ContactListView4.getHeaderId(this.owner);
        handler.onHeaderClick(view, header, headerPosition, headerId, true);
    }
}
