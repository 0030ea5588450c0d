/*
 * Stands in for a host's child accessibility events with one spoken announcement, a string
 * resource resolved through the ProgressButton's context.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class AnnounceAccessibilityDelegate extends View.AccessibilityDelegate {
    public final ProgressButton view;

    public AnnounceAccessibilityDelegate(ProgressButton progressButton) {
        this.view = progressButton;
    }

    /**
     * Announces a fixed string instead of sending the child's accessibility event.
     */
    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // The superclass still runs first, but its return value is ignored, so the event is not
        // passed further up.
        super.onRequestSendAccessibilityEvent(host, child, event);
        host.announceForAccessibility(this.view.getContext().getString(StringIds.ANNOUNCEMENT));
        return false;
    }
}
