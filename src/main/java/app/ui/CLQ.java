package app.ui;

/** The short name some operators still use for ObjectHelper. */
public final class CLQ extends ObjectHelper {

    private CLQ() {
    }
}
