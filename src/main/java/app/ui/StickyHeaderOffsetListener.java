/*
 * Callback that reports a sticky header's new offset within a contact list view.
 */
package app.ui;

import android.view.View;

public interface StickyHeaderOffsetListener {
    void onStickyHeaderOffsetChanged(ContactListView4 listView, View header, int offset);
}
