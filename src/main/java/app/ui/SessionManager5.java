package app.ui;

public class SessionManager5 extends BaseHandler {

    private static SessionManager5 instance;

    public static SessionManager5 getInstance() {
        if (instance == null)
            instance = new SessionManager5();

        return instance;
    }

    public AppSettings getSettings() {
        return getServerInfo();
    }

    /** The session's primary server response, which login keeps in SessionConfig3. */
    public ServerResponse getAccount() {
        SettingsHolder3 settings = SessionConfig3.getInstance().getCallback();
        return settings == null ? null : settings.getPrimary();
    }
}
