package app.ui;

/** The name some operators use for ErrorReporter2. */
public final class GlobalErrorHandler extends ErrorReporter2 {

    private GlobalErrorHandler() {
    }
}
