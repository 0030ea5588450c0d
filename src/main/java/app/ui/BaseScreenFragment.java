package app.ui;

import android.app.Activity;

// A full-screen page of the app, with the screen's params; also measures the room a page has.
public class BaseScreenFragment extends BaseFragment3 {

    // The height left for content below the status bar and the action bar.
    public static int getUsableHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels
                - AppUtils2.getStatusBarHeight(activity)
                - AppUtils2.getActionBarHeight(activity);
    }
}
