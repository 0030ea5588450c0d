package app.ui;

public class Logger2 {

	public static void logDebug(String message, String message2) {
	}

	public static void logError(String message, String message2, Exception e) {
	}

	public static void logVerbose(String message, String message2) {
	}

	public static void logInfo(String message, String message2) {
	}

	public static void logWarning(String message, String message2) {
	}

	public static void logThrowable(Throwable tr) {
	}

	public static void logException(Exception e) {
	}

}
