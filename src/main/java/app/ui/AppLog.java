package app.ui;

import android.util.Log;

// The logging helpers of LogUtil under the name most screens use, with the shorter overloads they call.
public final class AppLog extends LogUtil {
    private static final String DEFAULT_TAG = "app";

    private AppLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tagOf(tag), String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        Log.e(DEFAULT_TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void trace(Throwable throwable) {
        Log.w(DEFAULT_TAG, Log.getStackTraceString(throwable));
    }

    public static void log(String tag, String message) {
        Log.i(tagOf(tag), String.valueOf(message));
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}
