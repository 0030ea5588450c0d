package app.ui;

/** The name some operators use for ObjectHelper. */
public final class ObjectChecks extends ObjectHelper {

    private ObjectChecks() {
    }
}
