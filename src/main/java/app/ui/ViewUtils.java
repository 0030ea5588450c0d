package app.ui;

// The accessibility and view helpers of AccessibilityHelper under the name some screens use.
public final class ViewUtils extends AccessibilityHelper {

    private ViewUtils() {
    }
}
