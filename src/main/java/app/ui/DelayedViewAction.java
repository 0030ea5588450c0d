package app.ui;

import android.view.View;

// Brings the given field into sight once the keyboard has opened.
public class DelayedViewAction implements Runnable {

    public final ReviewTopupActivity activity;
    public final View view;

    public DelayedViewAction(ReviewTopupActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        ReviewTopupActivity.getScrollView(activity).smoothScrollTo(0, view.getBottom());
    }
}
