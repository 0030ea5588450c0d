/*
 * Static wrappers around android.util.Log: every tagged method passes its tag through tagOf, which
 * replaces a null or empty tag with the default tag, and passes messages through String.valueOf,
 * so a null message is logged as the text null instead of failing.
 */
package app.ui;

import android.util.Log;

public class LogUtil {
    private static final String DEFAULT_TAG = "app";

    public static void debug(String tag, String message) {
        Log.d(tagOf(tag), String.valueOf(message));
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tagOf(tag), String.valueOf(message));
    }

    /**
     * Logs under the default tag with the throwable attached; error must be non-null because
     * getMessage is called on it.
     */
    public static void reportError(Error error) {
        Log.e(DEFAULT_TAG, String.valueOf(error.getMessage()), error);
    }

    public static void reportException(Exception exception) {
        Log.e(DEFAULT_TAG, String.valueOf(exception.getMessage()), exception);
    }

    public static void error(String tag, String message) {
        Log.e(tagOf(tag), String.valueOf(message));
    }

    /** A warning without a tag of its own. */
    public static void warning(String message) {
        Log.w(DEFAULT_TAG, String.valueOf(message));
    }

    /**
     * Same as reportException, so the message and stack trace go under the default tag.
     */
    public static void error(Exception exception) {
        reportException(exception);
    }

    public static void error(String tag, String message, Exception exception) {
        Log.e(tagOf(tag), String.valueOf(message), exception);
    }

    public static void verbose(String tag, String message) {
        Log.v(tagOf(tag), String.valueOf(message));
    }

    public static void warning(String tag, String message) {
        Log.w(tagOf(tag), String.valueOf(message));
    }

    // The tags are hidden strings that come out empty; Log wants a non-empty tag.
    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}
