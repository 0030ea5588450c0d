/*
 * When run, scrolls the line-items scroll view of the coachmark's activity all the way to the
 * bottom.
 */
package app.ui;

import android.view.View;

public class ScrollToBottomTask implements Runnable {
    public final CoachmarkRunnable owner;

    public ScrollToBottomTask(CoachmarkRunnable coachmarkRunnable) {
        this.owner = coachmarkRunnable;
    }

    @Override
    public void run() {
        LineItemsDetailsActivity.getLineItemsScroll(this.owner.coachmarkActivity).fullScroll(View.FOCUS_DOWN);
    }
}
