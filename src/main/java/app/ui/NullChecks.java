package app.ui;

/** The name some operators use for ObjectHelper. */
public final class NullChecks extends ObjectHelper {

    private NullChecks() {
    }
}
