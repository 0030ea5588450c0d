package app.ui;

/** The name some operators use for FatalErrors. */
public final class ErrorLogger extends FatalErrors {

    private ErrorLogger() {
    }
}
