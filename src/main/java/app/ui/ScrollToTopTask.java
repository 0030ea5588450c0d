/*
 * Runnable that scrolls the activity's line-items scroll view, taken from getLineItemsScroll, all
 * the way down.
 */
package app.ui;

import android.view.View;

public class ScrollToTopTask implements Runnable {
    public final LineItemsDetailsActivity view;


    public ScrollToTopTask(LineItemsDetailsActivity view) {

        this.view = view;
    }

    @Override
    public void run() {
        // FOCUS_DOWN makes fullScroll jump to the bottom of the content.
        LineItemsDetailsActivity.getLineItemsScroll(view).fullScroll(View.FOCUS_DOWN);
    }
}
