package app.ui;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/** Helpers for the home screen's bottom navigation bar. */
public final class BottomNavigationHelper {

    private BottomNavigationHelper() {
    }

    /**
     * Keeps every tab's label shown and the items in place, instead of the shifting animation the
     * bar uses by default for more than three tabs.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
