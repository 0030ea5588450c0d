/*
 * Click handler bound to one adapter row: on click it passes the contact at its stored position,
 * cast to Ticket, to the adapter's selector.
 */
package app.ui;

import android.view.View;

public class ClickPositionListener implements View.OnClickListener {
    public final RecentContactsAdapter owner;
    public final int position;

    public ClickPositionListener(RecentContactsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while no selector is set.
        if (RecentContactsAdapter.getSelector(this.owner) != null) {
            RecentContactsAdapter.getSelector(this.owner).onContactSelected((Ticket) RecentContactsAdapter.getContacts(this.owner).get(this.position), this.position);
        }
    }
}
