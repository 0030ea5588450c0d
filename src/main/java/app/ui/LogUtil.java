package app.ui;

public class LogUtil {
    public static void debug(String tag, String message) {
    }

    public static void info(String tag, String message) {
    }

    public static void reportError(Error error) {
    }

    public static void reportException(Exception exception) {
    }

    public static void error(String tag, String message, Exception exception) {
    }

    public static void verbose(String tag, String message) {
    }

    public static void warning(String tag, String message) {
    }
}
