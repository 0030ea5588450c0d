/*
 * Static pass-throughs to LogUtil: the log methods take a tag and a message, and info, verbose,
 * warning and reportException are second names that call them.
 */
package app.ui;

public class Logger2 {

	public static void logDebug(String message, String message2) {
		LogUtil.debug(message, message2);
	}

	public static void logError(String message, String message2, Exception e) {
		LogUtil.error(message, message2, e);
	}

	public static void logVerbose(String message, String message2) {
		LogUtil.verbose(message, message2);
	}

	public static void logInfo(String message, String message2) {
		LogUtil.info(message, message2);
	}

	public static void logWarning(String message, String message2) {
		LogUtil.warning(message, message2);
	}

	/**
	 * Exceptions and Errors go to different LogUtil reporters; any other Throwable, and null, fail
	 * both instanceof tests and are not logged.
	 */
	public static void logThrowable(Throwable tr) {
		if (tr instanceof Exception) {
			LogUtil.reportException((Exception) tr);
		} else if (tr instanceof Error) {
			LogUtil.reportError((Error) tr);
		}
	}

	public static void logException(Exception e) {
		LogUtil.reportException(e);
	}

	public static void info(String tag, String message) {
		logInfo(tag, message);
	}

	public static void verbose(String tag, String message) {
		logVerbose(tag, message);
	}

	public static void warning(String tag, String message) {
		logWarning(tag, message);
	}

	public static void reportException(Exception e) {
		logException(e);
	}

}
