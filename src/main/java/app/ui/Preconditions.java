package app.ui;

/** The name some operators use for ObjectHelper. */
public final class Preconditions extends ObjectHelper {

    private Preconditions() {
    }

    /** Returns the value, or throws when it is null. */
    public static <T> T checkNotNull(T value) {
        return requireNonNull(value, null);
    }
}
