/*
 * Handles the outcome of a connection task for a TrackingWebView URL. On success it logs the URL
 * and then loads it with its parameters. On failure it logs the error and its stack, then reports
 * a blocked page to the view's client with a code chosen by the exception type.
 */
package app.ui;

import java.net.SocketTimeoutException;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

public class RequestTask6 extends ProxyConnectTask {

    public final TrackingWebView owner;
    public final String url;
    public final Map params;

    public RequestTask6(TrackingWebView owner, String url, Map params) {
        // The superclass gets the owner and a null second argument, and this class keeps its own
        // reference to the owner for the callbacks below.
        super(owner, null);
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public void onSuccess() {
        DebugLog.log(TrackingWebView.class.getSimpleName() +
                StringDecoder.decryptOrAnd("", (short) (RandomSource.nextInt() ^ -252), (short) (RandomSource.nextInt() ^ -8653)) + url);
        TrackingWebView.load(owner, url, params);
    }

    @Override
    public void onFailure(Exception e) {
        StringBuilder builder = new StringBuilder().append(TrackingWebView.class.getSimpleName())
                .append(StringDecoder.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 21111), (short) (RandomSource2.nextRandomInt() ^ 15089))).append(url);
        short s = (short) (SeedGenerator2.nextInt() ^ 21444);
        short s1 = (short) (SeedGenerator2.nextInt() ^ 25763);
        int[] iArr = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int nextChar = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (s + i) + s1);
            i++;
        }
        DebugLog.log(builder.append(new String(iArr, 0, i)).append(e.getLocalizedMessage()).toString());
        DebugLog.logException(e);
        // Codes are -8 for a socket timeout, -11 for a failed TLS handshake and -1 for anything
        // else. The exception's localized message and the URL are passed in every case.
        if (e instanceof SocketTimeoutException) {
            TrackingWebView.getClient(owner).onPageBlocked(owner, -8, e.getLocalizedMessage(), url);
        } else if (e instanceof SSLHandshakeException) {
            TrackingWebView.getClient(owner).onPageBlocked(owner, -11, e.getLocalizedMessage(), url);
        } else {
            TrackingWebView.getClient(owner).onPageBlocked(owner, -1, e.getLocalizedMessage(), url);
        }
    }
}
