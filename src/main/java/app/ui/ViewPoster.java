/*
 * A Runnable that, when run, posts a ScrollToBottomTask2 built from itself to the review screen's
 * scroll view, so that task runs on a later UI-thread pass.
 */
package app.ui;

import android.view.View;

public class ViewPoster implements Runnable {
    public final ReviewTopupActivity target;
    public final View view;

    public ViewPoster(ReviewTopupActivity reviewTopupActivity, View view) {
        this.target = reviewTopupActivity;
        this.view = view;
    }

    @Override
    public void run() {
        ReviewTopupActivity.getScrollView(this.target).post(new ScrollToBottomTask2(this));
    }
}
