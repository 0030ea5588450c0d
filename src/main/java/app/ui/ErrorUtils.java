package app.ui;

/** The name some operators use for FatalErrors. */
public final class ErrorUtils extends FatalErrors {

    private ErrorUtils() {
    }
}
