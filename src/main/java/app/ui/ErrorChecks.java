package app.ui;

/** The name some operators use for FatalErrors. */
public final class ErrorChecks extends FatalErrors {

    private ErrorChecks() {
    }
}
