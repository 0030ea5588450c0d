package app.ui;

/** The name some operators use for ObjectHelper. */
public final class ObjectHelper2 extends ObjectHelper {

    private ObjectHelper2() {
    }
}
