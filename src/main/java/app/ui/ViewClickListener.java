package app.ui;

import android.view.View;

/**
 * A simple OnClickListener implementation for handling clicks
 * on a view inside ShareLinkActivity2.
 *
 * When the view is clicked, it forwards the click
 * to ShareLinkActivity2's presenter.
 */
public class ViewClickListener implements View.OnClickListener {

    /**
     * Reference to the ShareLinkActivity2 that holds this listener.
     */
    public final ShareLinkActivity2 screen;

    /**
     * Constructor to set the activity reference.
     *
     * @param activity The ShareLinkActivity2 that will respond to the click.
     */
    public ViewClickListener(ShareLinkActivity2 activity) {
        this.screen = activity;
    }

    /**
     * This method is called when the view is clicked.
     * It forwards the click event to the presenter in the activity.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        ShareLinkActivity2.getPresenter(screen).handleClick();
    }
}
