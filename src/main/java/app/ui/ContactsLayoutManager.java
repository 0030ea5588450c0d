package app.ui;

import android.content.Context;

/** The contact list's layout manager; the list scrolls only when the screen lets it. */
public class ContactsLayoutManager extends TrackingLinearLayoutManager {
    private boolean scrollEnabled = true;

    public ContactsLayoutManager(Context context, ItemSource2 dataSource) {
        super(context, dataSource);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
