package app.ui;

import androidx.appcompat.R;

/**
 * Finishes the activity and plays the slide-out transition.
 */
public class ActivityCloser implements Runnable {

    public final RefreshTimerTask activity;

    public ActivityCloser(RefreshTimerTask activity1) {
        this.activity = activity1;
    }

    @Override
    public void run() {
        activity.activity.finish();
        activity.activity.overridePendingTransition(R.anim.abc_slide_out_bottom, R.anim.abc_slide_out_top);
    }
}
