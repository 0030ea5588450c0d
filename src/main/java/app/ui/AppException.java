/*
 * Unchecked exception that carries a message and, optionally, a cause, so callers can throw it
 * without declaring it.
 */
package app.ui;

public class AppException extends RuntimeException {

	private static final long serialVersionUID = -4543974827704810569L;

	public AppException(String detailMessage) {
		super(detailMessage);
	}

	public AppException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
