package app.ui;

/**
 * Keeps a Throwable as its cause and copies that throwable's message. getCause returns the stored
 * field, which is null when only a message was given.
 */
public class WrappedException extends JsonException {
    private static final long serialVersionUID = 0;
    private Throwable cause;

    public WrappedException(String str) {
        super(str);
    }

    public WrappedException(Throwable th) {
        super(th.getMessage());
        this.cause = th;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
