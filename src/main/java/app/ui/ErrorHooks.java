package app.ui;

/** The name some operators use for ErrorReporter2. */
public final class ErrorHooks extends ErrorReporter2 {

    private ErrorHooks() {
    }
}
