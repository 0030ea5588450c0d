package app.ui;

/** The name some operators use for ObjectHelper. */
public final class NullCheck extends ObjectHelper {

    private NullCheck() {
    }
}
