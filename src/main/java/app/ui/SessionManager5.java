package app.ui;

public class SessionManager5 extends BaseHandler {

    private static SessionManager5 instance;

    public static SessionManager5 getInstance() {
        if (instance == null)
            instance = new SessionManager5();

        return instance;
    }

    /** Asks for the state of the customer's verification; the verification session keeps the answer's detail. */
    public void schedule(DownloadListener2 listener) {
        Session.getInstance().submitQuery(listener);
    }

    /** The detail of the customer's verification: the last status answer's, else the one the server's settings carry. */
    public ParsedResponse getVerificationDetail() {
        ParsedResponse detail = Session.getInstance().fetchDetail();
        if (detail != null) {
            return detail;
        }
        AppSettings settings = getSettings();
        return settings == null ? null : settings.getRemoteConfig();
    }

    public AppSettings getSettings() {
        return getServerInfo();
    }

    /** The session's primary server response, which login keeps in SessionConfig3. */
    public ServerResponse getAccount() {
        return SessionConfig3.getInstance().getPrimary();
    }
}
