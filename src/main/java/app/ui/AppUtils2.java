package app.ui;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.util.regex.Pattern;

/**
 * App-wide helpers for text checks, preference keys and permissions.
 */
public final class AppUtils2 {
    // Values taken from links are letters and digits only.
    private static final Pattern LETTERS_AND_DIGITS = Pattern.compile("[A-Za-z0-9]+");
    private static final String SEEN_SUFFIX = "_seen";

    private AppUtils2() {}

    /** True for null, empty, whitespace-only and the text "null" that string concatenation makes of null. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty() || text.trim().equalsIgnoreCase("null");
    }

    public static boolean matchesPattern4(String text) {
        return text != null && LETTERS_AND_DIGITS.matcher(text).matches();
    }

    /** The preference key under which the value for a notification id is stored. */
    public static String formatIndex(int index) {
        return Integer.toString(index);
    }

    /** Same key as formatIndex; both names are used for it. */
    public static String intToString(int index) {
        return formatIndex(index);
    }

    /** The key that marks the notification with this id as opened. */
    public static String intWithSuffix(int index) {
        return index + SEEN_SUFFIX;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void requestPermissionWithRationale(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
