package app.ui;

/** The app-wide controller screens reach for the session settings that outlive them. */
public final class AppController {
    private static AppController instance;

    private AppController() {
    }

    public static synchronized AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    public SessionConfig3 getHandler() {
        return SessionConfig3.getInstance();
    }

    /** What this app knows of the bank's own app for the current session. */
    public BmbSettings getBmbSettings() {
        return new BmbSettings(getHandler().getHandler());
    }
}
