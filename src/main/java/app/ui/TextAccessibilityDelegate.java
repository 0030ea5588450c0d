/*
 * Keeps the default accessibility node info for the host view, then replaces its text with what
 * QuantityStepper.describeValue returns for the stepper given at construction, so accessibility
 * services read that text.
 */
package app.ui;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public class TextAccessibilityDelegate extends View.AccessibilityDelegate {

    public final QuantityStepper textSource;

    public TextAccessibilityDelegate(QuantityStepper textSource) {
        this.textSource = textSource;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setText(QuantityStepper.describeValue(textSource));
    }

}
