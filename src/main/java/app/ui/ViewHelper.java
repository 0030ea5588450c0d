/*
 * Sets fitsSystemWindows on a view only when the device's API level is at least 14; on older
 * devices the call is skipped.
 */
package app.ui;

import android.os.Build;
import android.view.View;

public class ViewHelper {

    public ViewHelper() {
    }

    public void applyFitsSystemWindows(View view) {
        if (isApiAtLeast(14)) {
            view.setFitsSystemWindows(true);
        }
    }

    private boolean isApiAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
