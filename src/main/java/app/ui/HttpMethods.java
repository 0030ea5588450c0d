package app.ui;

/** What request methods mean for caching. */
public final class HttpMethods {
    private HttpMethods() {
    }

    /** Whether a request with this method makes a cached response for its URL stale. */
    public static boolean invalidatesCache(String method) {
        return method.equals("POST")
                || method.equals("PATCH")
                || method.equals("PUT")
                || method.equals("DELETE")
                || method.equals("MOVE");
    }
}
