/*
 * Handles the outcome of a ProxyConnectTask for a TrackingWebView: on success it logs and loads
 * the stored URL into the view, on failure it logs and reports the page as blocked to the view's
 * client.
 */
package app.ui;

import android.webkit.WebViewClient;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

public class RequestTask4 extends ProxyConnectTask {
    public final TrackingWebView owner;
    public final String tag;

    public RequestTask4(TrackingWebView trackingWebView, String url) {
        super(trackingWebView, null);

        this.owner = trackingWebView;
        this.tag = url;
    }

    @Override
    public void onSuccess() {
        DebugLog.log(TrackingWebView.class.getSimpleName() + StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffa00e), (short) (RandomSource.nextInt() ^ 0xffffe893)) + tag);
        TrackingWebView.loadUrl(owner, tag);
    }

    @Override
    public void onFailure(Exception e) {
        // The log line is the class name, a derived text, the URL, a second text built by the loop
        // below, then the exception's message.
        StringBuilder message = new StringBuilder().append(TrackingWebView.class.getSimpleName())
                .append(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x3c30))).append(tag);
        short shift = (short) (RandomSource.nextInt() ^ 0xffffb304);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffc420);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // Position i is lowered by shift plus i and by offset.
            codes[length] = mapper.fromValue(mapper.toValue(codePoint) - (shift + length) - offset);
            length++;
        }
        DebugLog.log(message.append(new String(codes, 0, length)).append(e.getLocalizedMessage()).toString());
        // Maps the exception to a WebViewClient error code: socket timeout to ERROR_TIMEOUT, SSL
        // handshake failure to ERROR_FAILED_SSL_HANDSHAKE, anything else to ERROR_UNKNOWN; the
        // message and URL go along.
        if (e instanceof SocketTimeoutException) {
            TrackingWebView.getClient(owner).onPageBlocked(owner, WebViewClient.ERROR_TIMEOUT, e.getLocalizedMessage(), tag);
        } else if (e instanceof SSLHandshakeException) {
            TrackingWebView.getClient(owner).onPageBlocked(owner, WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, e.getLocalizedMessage(), tag);
        } else {
            TrackingWebView.getClient(owner).onPageBlocked(owner, WebViewClient.ERROR_UNKNOWN, e.getLocalizedMessage(), tag);
        }
    }
}
