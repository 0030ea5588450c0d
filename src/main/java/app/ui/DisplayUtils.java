package app.ui;

import android.content.Context;

/** Converts density-independent pixels to the screen's pixels. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxRounded(Context context, int dp) {
        return Math.round(dpToPx(context, dp));
    }
}
