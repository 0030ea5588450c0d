/*
 * Tints a view with the trans_bg color when an event fails and highlighting is on, and clears the
 * tint when an event stops. The view tag value 1 is the flag that links the two callbacks.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import com.cyterex.apps.pingit.R;

public final class ButtonBackgroundAnimator implements EventListener2 {
    public final View view;
    public final boolean highlight;
    public final Activity activity;

    public ButtonBackgroundAnimator(View view, boolean highlight, Activity activity) {
        this.view = view;
        this.highlight = highlight;
        this.activity = activity;
    }

    @Override
    public void onEventStart(ShowcaseView alert) {
    }

    @Override
    public void onEventStop(ShowcaseView alert) {
        // Only a tag equal to Integer 1 clears the background. A tag of any other type makes this
        // cast throw ClassCastException, and the tag itself stays on the view afterwards.
        if (view.getTag() != null && (Integer) view.getTag() == 1) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onEventFailure(ShowcaseView alert) {
        if (highlight) {
            view.setTag(1);
            Resources resources = activity.getResources();
            int trans_bg = resources.getColor(R.color.trans_bg);
            view.setBackgroundColor(trans_bg);
        }
    }
}
