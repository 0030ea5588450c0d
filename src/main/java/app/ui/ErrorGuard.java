package app.ui;

/** The name some operators use for FatalErrors. */
public final class ErrorGuard extends FatalErrors {

    private ErrorGuard() {
    }
}
