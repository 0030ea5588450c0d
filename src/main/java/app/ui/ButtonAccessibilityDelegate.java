/*
 * Installs an accessibility delegate that keeps the default node info for a view and then adds a
 * click action labelled with a string resource, read through the host's context, so accessibility
 * services announce that label for a tap.
 */
package app.ui;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class ButtonAccessibilityDelegate
extends AccessibilityDelegateCompat {
    public final PageNavigationView host;

    public ButtonAccessibilityDelegate(PageNavigationView host) {
        this.host = host;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        String string = this.host.getContext().getString(ResourceIds10.clickActionLabel);
        // 16 is the click action
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, string));
    }
}
