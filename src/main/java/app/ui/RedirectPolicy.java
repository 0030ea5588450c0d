package app.ui;

import java.net.HttpURLConnection;

/**
 * What the cache decided for a request: the request to send to the network (null if the cache
 * answers alone) and the cached response to return or validate (null if the cache is not used).
 */
public final class RedirectPolicy {
    public final RequestConfig2 request;
    public final HttpResponse response;

    // The third argument is the marker of the factory's private access; nothing is kept of it.
    public RedirectPolicy(RequestConfig2 request, HttpResponse response, Object accessMarker) {
        this.request = request;
        this.response = response;
    }

    /** Whether the response may be stored and later served for the request. */
    public static boolean shouldRedirect(HttpResponse response, RequestConfig2 request) {
        switch (response.code()) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
            case HttpURLConnection.HTTP_NO_CONTENT:
            case HttpURLConnection.HTTP_MULT_CHOICE:
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_NOT_FOUND:
            case HttpURLConnection.HTTP_BAD_METHOD:
            case HttpURLConnection.HTTP_GONE:
            case HttpURLConnection.HTTP_REQ_TOO_LONG:
            case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
            case 308:
                break;
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case 307:
                // A temporary redirect is cached only when the server says how long it holds.
                CacheControl control = response.cacheControl();
                if (control.getMaxAgeSeconds() != -1 || control.isPublic() || control.isPrivate()) {
                    break;
                }
                return false;
            default:
                return false;
        }
        return !response.cacheControl().isNoStore() && !request.resolvedInstance().isNoStore();
    }
}
