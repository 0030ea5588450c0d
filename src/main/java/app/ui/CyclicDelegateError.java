package app.ui;

/**
 * Thrown when a reference has no richer description to hand its calls to, that is when it would
 * have to delegate to itself.
 */
public class CyclicDelegateError extends Error {
    private static final long serialVersionUID = 1L;

    public CyclicDelegateError() {
        super();
    }
}
