package app.ui;

/** The name some operators use for ObjectHelper. */
public final class Checks extends ObjectHelper {

    private Checks() {
    }
}
