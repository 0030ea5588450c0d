/*
 * Gives a view a custom label for its click action, so accessibility services describe the click
 * with that label.
 */
package app.ui;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ActionLabelDelegate extends AccessibilityDelegateCompat {

	public final String label;

	public ActionLabelDelegate(String label) {
		super();
		this.label = label;
	}


	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		// The superclass call fills in the standard node data first; the labelled click action is
		// then added on top of it.
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.addAction(
				new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
						AccessibilityNodeInfo.ACTION_CLICK,
						label
				)
		);
	}
	

}
