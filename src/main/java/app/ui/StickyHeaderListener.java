/*
 * Callback that receives the list view, header view, position and id when the sticky header
 * changes.
 */
package app.ui;

import android.view.View;

public interface StickyHeaderListener {
    void onStickyHeaderChanged(ContactListView4 contactListView4, View header, int position, long id);
}
