/*
 * Lazily created singleton BaseHandler that exposes server info and a login flag read from
 * attributes. refresh clears the headers and sends a task through AppSession2, whose result
 * reaches the caller's listener through ContentForwarder. The static helpers forward requests to
 * the inherited buildResponse and createNotice methods.
 */
package app.ui;

public class ServiceClient3 extends BaseHandler {

    private static ServiceClient3 instance;

    public int getCount() {
        return getServerInfo().getCount();
    }

    public String getTitle() {
        return getServerInfo().getTitle();
    }

    public boolean isLoggedIn() {
        // The attribute is unboxed from Boolean, so a null attribute throws NullPointerException.
        return (Boolean) getAttribute(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x76c3), (short) (SeedGenerator2.nextInt() ^ 0x48d8)));
    }

    public void refresh(final ResultListener17 cbResult) {
        // Headers are cleared before the task is queued, so the request is sent without headers
        // left from earlier calls.
        headers.clear();
        AppSession2.getInstance()
                .sendKuTask(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x1eb7)),
                        null, new ContentForwarder(this, cbResult));
    }

    public static ServiceClient3 getInstance() {
        // Created on the first call and reused by every later call.
        if (instance == null) {
            instance = new ServiceClient3();
        }
        return instance;
    }

    public static ResultWrapper sendRequestWithFlag(final ServiceClient3 master, final String url, final boolean inContent, short type, final ConfigSource handler) {
        return master.buildResponse(url, inContent, type, handler);
    }

    public static ResultWrapper sendRequest(final ServiceClient3 master, final String url, final String inContent, final ConfigSource handler, final String transferKey) {
        return master.createNotice(url, inContent, handler, transferKey);
    }

    /** The account section of the settings the server sent at sign-in. */
    public ServerResponse getAccount() {
        return SessionConfig3.getInstance().getPrimary();
    }
}
