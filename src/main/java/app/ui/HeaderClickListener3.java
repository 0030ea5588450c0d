package app.ui;

import android.view.View;

public interface HeaderClickListener3 {
    void onHeaderClick(ContactListView4 view, View headerView, int position, long id, boolean checked);
}
