/*
 * Runs a proxied connection for a TrackingWebView and reports the outcome back to it. The
 * constructor hands the web view to ProxyConnectTask and keeps the endpoint and four identifiers.
 * On success they are passed unchanged to TrackingWebView.sendRequest. On failure, the web view's
 * client is told through onPageBlocked, with a numeric code chosen from the exception type. Both
 * outcomes first write a debug log line that starts with the TrackingWebView class name and
 * contains the endpoint.
 */
package app.ui;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

public class ApiRequest extends ProxyConnectTask {
    public final TrackingWebView owner;
    public final String endpoint;
    public final String token;
    public final String accountId;
    public final String sessionId;
    public final String requestId;

    public ApiRequest(TrackingWebView webView, String endpoint,
                      String token, String accountId,
                      String sessionId, String requestId) {
        // The second argument to the parent constructor is always null here.
        super(webView, null);
        this.owner = webView;
        this.endpoint = endpoint;
        this.token = token;
        this.accountId = accountId;
        this.sessionId = sessionId;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess() {
        StringBuilder builder = new StringBuilder().append(TrackingWebView.class.getSimpleName());
        short key = (short) (SaltProvider.get() ^ 0x4915);
        short offset = (short) (SaltProvider.get() ^ 0x3693);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.codePointOf(key + index + codec.valueOf(codePoint) + offset);
            index++;
        }
        // Logging happens before sendRequest, so the entry is written even if sendRequest throws.
        DebugLog.log(builder.append(new String(codePoints, 0, index)).append(endpoint).toString());
        TrackingWebView.sendRequest(owner, endpoint, token, accountId, sessionId, requestId);
    }

    @Override
    public void onFailure(Exception error) {
        StringBuilder builder = new StringBuilder().append(TrackingWebView.class.getSimpleName());
        short key = (short) (SeedProvider.get() ^ 0xffff972c);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.codePointOf(key + key + index + codec.valueOf(codePoint));
            index++;
        }
        // The failure log also appends a separator string and the exception's localized message
        // after the endpoint.
        DebugLog.log(builder.append(new String(codePoints, 0, index)).append(endpoint)
                .append(StringDecryptor.decryptAndOr("", (short) (SeedProvider.get() ^ 0xffffcbd9), (short) (SeedProvider.get() ^ 0xffffd039)))
                .append(error.getLocalizedMessage()).toString());

        // Each failure produces exactly one onPageBlocked call: timeouts report -8, SSL handshake
        // failures report -11, and any other exception falls through to -1.
        if (error instanceof SocketTimeoutException) {
            TrackingWebView.getClient(
                    owner
            ).onPageBlocked(
                    owner, -8, error.getLocalizedMessage(), endpoint
            );
            return;
        }

        if (error instanceof SSLHandshakeException) {
            TrackingWebView.getClient(
                    owner
            ).onPageBlocked(
                    owner, -11, error.getLocalizedMessage(), endpoint
            );
            return;
        }

        TrackingWebView.getClient(
                owner
        ).onPageBlocked(
                owner, -1, error.getLocalizedMessage(), endpoint
        );
    }

}
