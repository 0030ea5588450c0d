package app.ui;

/**
 * How the session sends its requests. The application starts the session with the default set.
 */
public final class RequestOptions {
    public static final RequestOptions DEFAULT = new RequestOptions(30000, true);

    private final int timeoutMillis;
    private final boolean retryOnFailure;

    public RequestOptions(int timeoutMillis, boolean retryOnFailure) {
        this.timeoutMillis = timeoutMillis;
        this.retryOnFailure = retryOnFailure;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }
}
