package app.ui;

/** Shared empty arrays, so that no-argument calls allocate nothing. */
public final class EmptyArrays {
    public static final Object[] OBJECTS = new Object[0];

    private EmptyArrays() {
    }
}
