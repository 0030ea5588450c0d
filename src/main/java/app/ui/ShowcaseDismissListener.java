package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Watches the search screen's coachmark. When it goes away, focus goes back to the view it pointed
 * at, so that typing (or a screen reader) carries on from there.
 */
public class ShowcaseDismissListener implements EventListener2 {
    public final View target;
    public final boolean showButton;
    public final Activity activity;

    public ShowcaseDismissListener(View target, boolean showButton, Activity activity) {
        this.target = target;
        this.showButton = showButton;
        this.activity = activity;
    }

    @Override
    public void onEventStart(ShowcaseView view) {
    }

    @Override
    public void onEventStop(ShowcaseView view) {
        if (activity.isFinishing() || target == null) {
            return;
        }
        // The coachmark with a button covers the search box; hand focus back to it explicitly.
        if (showButton) {
            target.requestFocus();
        }
        target.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    public void onEventFailure(ShowcaseView view) {
    }
}
