package app.ui;

// Sends the memorable-word screen's configuration request and answers its listener.
public class RequestBuilder11 extends BaseHandler {
    private static RequestBuilder11 instance;

    public static RequestBuilder11 getInstance() {
        if (instance == null) {
            instance = new RequestBuilder11();
        }
        return instance;
    }

    public static ResultWrapper sendRetryCopy(RequestBuilder11 builder, String operation, boolean success, short status, ConfigSource source) {
        return builder.buildResponse(operation, success, status, source);
    }

    public static ResultWrapper forwardRequestCopy(RequestBuilder11 builder, String operation, String message, ConfigSource source, String detail) {
        return builder.createNotice(operation, message, source, detail);
    }

    public void applyConfig(Listener6 listener) {
        this.headers.clear();
        // The operation's name is hidden like every other one and decodes to the empty string.
        AppSession2.getInstance().sendKuTask("", this.headers, new SessionCallbacks2(this, listener));
    }
}
