package app.ui;

import android.view.View;

/**
 * Listener that wraps a header item click.
 */
public class HeaderClickListener implements View.OnClickListener {
    /** The connected view. */
    public final ContactListView4 contactListView;

    /**
     * Creates a new instance of the {@link HeaderClickListener} using the given view.
     *
     * @param contactListView the given view
     */
    public HeaderClickListener(final ContactListView4 contactListView) {
        this.contactListView = contactListView;
    }

    @Override
    public void onClick(final View v) {
        HeaderClickListener3 headerClickListener = ContactListView4.getHeaderClickListener(
                contactListView);

        headerClickListener.onHeaderClick(
                contactListView,
                ContactListView4.getHeaderView(contactListView),
                ContactListView4.getHeaderPosition(contactListView),
                ContactListView4.getHeaderId(contactListView),
                true);
    }
}
