/*
 * Static logging entry points whose bodies are empty. Calls compile and return without producing
 * output, and their arguments are never read.
 */
package app.ui;

/**
 * Logging facade whose calls do nothing.
 */
public class Logger3 {

	/**
	 * The private constructor prevents instances; callers only use the static methods.
	 */
	private Logger3() {

	}

	public static void log(String message) {
	}

	public static void logException(Exception exc) {
	}

	public static void logThrowable(Throwable thr) {
	}

	public static void logErrorWithCause(String className,
			String errorMessage, Exception exception) {
	}

	public static void logDebug(String label, String message) {
	}

	public static void logInfo(String label, String message) {
	}

	public static void logWarning(String label, String message) {
	}

	public static void logError(String label, String message) {
	}
}
