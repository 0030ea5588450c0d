package app.ui;

/**
 * How the session sends its requests. The application starts the session with the default set,
 * in which the system property pingit.local.config, when set, names an asset file of canned
 * answers that PropertyStore serves in place of the server.
 */
public final class RequestOptions {
    public static final RequestOptions DEFAULT =
            new RequestOptions(30000, true, System.getProperty("pingit.local.config"));

    private final int timeoutMillis;
    private final boolean retryOnFailure;
    private final String localConfigAsset;
    // The client code the crypto session hands the native cipher along with the customer's ids.
    private final byte code;

    public RequestOptions(int timeoutMillis, boolean retryOnFailure) {
        this(timeoutMillis, retryOnFailure, null);
    }

    public RequestOptions(int timeoutMillis, boolean retryOnFailure, String localConfigAsset) {
        this(timeoutMillis, retryOnFailure, localConfigAsset, (byte) 0);
    }

    public RequestOptions(int timeoutMillis, boolean retryOnFailure, String localConfigAsset, byte code) {
        this.code = code;
        this.timeoutMillis = timeoutMillis;
        this.retryOnFailure = retryOnFailure;
        this.localConfigAsset = localConfigAsset == null || localConfigAsset.isEmpty() ? null : localConfigAsset;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public byte getCode() {
        return code;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    /** The asset holding the local answers, or null when requests go to the server. */
    public String getLocalConfigAsset() {
        return localConfigAsset;
    }
}
