package app.ui;

/** The name some operators use for ObjectHelper. */
public final class Preconditions extends ObjectHelper {

    private Preconditions() {
    }
}
