/*
 * Handles touches on the CVV field of ReviewTopupActivity, reaching the activity's private views
 * through its static accessors.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class CvvTouchListener implements View.OnTouchListener {
    public final ReviewTopupActivity activity;

    public CvvTouchListener(ReviewTopupActivity reviewTopupActivity) {
        this.activity = reviewTopupActivity;
    }

    // A release on the trailing drawable shows the CVV help; any other touch focuses the field.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Compound drawable index 2 is the right-hand icon and must be present here. Example: a
        // field whose right edge is 600 with a 48-wide icon shows the dialog for a release at rawX
        // 552 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= ((float) (ReviewTopupActivity.getCvvInput(activity).getInputField().getRight() - ReviewTopupActivity.getCvvInput(activity).getInputField().getCompoundDrawables()[2].getBounds().width()))) {
            activity.showOkDialog(this.activity.getString(R.string.cvv_info_title), activity.getString(R.string.cvv_info), true, null);
            // Returning true consumes the release, so the field doesn't also act on it.
            return true;
        }
        ReviewTopupActivity.getCvvInput(activity).getInputField().setCursorVisible(true);
        ReviewTopupActivity.scrollToViewOf(activity, ReviewTopupActivity.getScrollView(activity));
        // Returning false lets the field still handle the touch itself, for example placing the
        // cursor.
        return false;
    }
}
