package app.ui;

/**
 * A lightweight exception which doesn't fill in the stacktrace.
 *
 */
public final class LightweightException extends Throwable {

    private static final long serialVersionUID = -4649703670690200604L;

    public LightweightException(String message) {
        super(message);
    }

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
