/*
 * Forwards item clicks from a ContactListView4 to that view's header click listener, passing the
 * owner, view, position, id and false.
 */
package app.ui;

import android.view.View;

public class HeaderClickListener2 implements ItemClickListener10 {
    public final ContactListView4 owner;

    private HeaderClickListener2(ContactListView4 owner) {
        this.owner = owner;
    }

    /**
     * The second argument is ignored; this only delegates to the private constructor.
     */
    public HeaderClickListener2(ContactListView4 contactListView4, HeaderClickListener4 headerClickListener4) {
        this(contactListView4);
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        ContactListView4.getHeaderClickListener(owner).onHeaderClick(owner, view, position, id, false);
    }
}
