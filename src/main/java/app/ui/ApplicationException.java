package app.ui;

/**
 * Unchecked exception with an optional message, so callers need not declare or catch it.
 */
public final class ApplicationException extends
		RuntimeException {

    private static final long serialVersionUID = 8517344746016032542L;

    public ApplicationException() {
	super();
    }

    public ApplicationException(String message) {
	super(message);
    }
}
