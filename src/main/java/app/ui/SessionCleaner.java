package app.ui;

// Drops what the application holds for the current session, so the next login starts clean.
public final class SessionCleaner {
    private SessionCleaner() {
    }

    public static void clear(MainApplication2 state) {
        if (state != null) {
            state.clearCache();
        }
    }
}
