package app.ui;

/** The name some operators use for FatalErrors. */
public final class Exceptions extends FatalErrors {

    private Exceptions() {
    }
}
