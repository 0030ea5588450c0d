package app.ui;

/** Loads the card reader settings of the signed-in session and reports the outcome to the screen. */
public class ApiClient4 extends BaseHandler {
    // Operation name agreed with the server stand-in.
    private static final String OP_SETTINGS = "readerSettings";

    private static ApiClient4 instance;

    public static ApiClient4 getInstance() {
        if (instance == null) {
            instance = new ApiClient4();
        }
        return instance;
    }

    public AppSettings getSettings() {
        return getServerInfo();
    }

    public void loadSettings(ErrorCallback2 listener) {
        headers.clear();
        AppSession2.getInstance().sendKuTask(OP_SETTINGS, headers, new NavigationPresenter(this, listener));
    }

    public static ResultWrapper sendWith(ApiClient4 client, String name, boolean success, short status, ConfigSource source) {
        return client.buildResponse(name, success, status, source);
    }

    public static ResultWrapper requestWith(ApiClient4 client, String name, String message, ConfigSource source, String detail) {
        return client.createNotice(name, message, source, detail);
    }
}
