package app.ui;

/** The name some operators use for FatalErrors. */
public final class FatalErrorChecks extends FatalErrors {

    private FatalErrorChecks() {
    }
}
