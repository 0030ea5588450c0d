package app.ui;

/** The name some observers use for NoOpComponent. */
public final class EmptyObserver {

    public static final NoOpComponent INSTANCE = NoOpComponent.INSTANCE;

    private EmptyObserver() {
    }

    public static <T> Observer<T> asObserver() {
        return NoOpComponent.asObserver();
    }
}
