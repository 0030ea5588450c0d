package app.ui;

/** The name some operators use for ObjectHelper. */
public final class Reflect extends ObjectHelper {

    private Reflect() {
    }
}
