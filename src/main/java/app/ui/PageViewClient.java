/*
 * Web client for the 3-D Secure verification screen. Every navigation is intercepted: the host
 * activity's checkCardNumber decides whether loading stops or the URL is loaded again in the same
 * WebView. Page start, finish, resource loads and errors are only logged through LogUtil.warning
 * with strings built at call time. SSL errors are logged and the load is cancelled.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageViewClient

        extends WebViewClient {

    /**
     * The activity whose static checkCardNumber rule handles every navigation.
     */
    public final ThreeDsVerificationActivity host;



    private PageViewClient(ThreeDsVerificationActivity host) {

        this.host = host;

    }



    /**
     * The marker argument is not stored; only host is kept.
     */
    public PageViewClient(ThreeDsVerificationActivity host, AccessMarker marker) {

        this(host);

    }



    /**
     * String overload used by older Android versions; it applies the same rule as the request
     * overload below.
     */
    @Override

    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // A true result stops loading; otherwise the URL is loaded in this same view.
        if (ThreeDsVerificationActivity.checkCardNumber(this.host, url))

            view.stopLoading();

        else



            view.loadUrl(url);

        // Returning true tells WebView the navigation was handled here, so it does not load the
        // URL itself.
        return true;

    }



    @Override

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // Converts the request's Uri to a string so both overloads check the same form of URL.
        String checkURL = request.getUrl().toString();

        if (ThreeDsVerificationActivity.checkCardNumber(this.host, checkURL))

            view.stopLoading();

        else



            view.loadUrl(checkURL);

        return true;

    }



    @Override

    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        // The superclass runs before the log call.
        super.onPageStarted(view, url, favicon);

        String tag = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff9820), (short) (RandomSource.nextInt() ^ 0xffffe64e));

        short seed = (short) (RandomSource.nextInt() ^ 0xffff8eb6);

        short offset = (short) (RandomSource.nextInt() ^ 0xfffff1e1);

        int[] chars = new int["".length()];

        CodePointReader reader = new CodePointReader("");

        int length = 0;

        while (reader.hasNext()) {

            int c = reader.next();

            CharMapper mapper = CharMapper.of(c);

            // The message is built by shifting each code point by seed plus index plus offset.
            chars[length] = mapper.fromValue(seed + length + mapper.toValue(c) + offset);

            length++;

        }

        LogUtil.warning(tag, new String(chars, 0, length));

    }



    @Override

    public void onPageFinished(WebView view, String url) {

        short seed = (short) (SeedGenerator2.nextInt() ^ 0x50d6);

        int[] chars = new int["".length()];

        CodePointReader reader = new CodePointReader("");

        int length = 0;

        while (reader.hasNext()) {

            int c = reader.next();

            CharMapper mapper = CharMapper.of(c);

            // The tag subtracts seed plus index from each code point.
            chars[length] = mapper.fromValue(mapper.toValue(c) - (seed + length));

            length++;

        }

        LogUtil.warning(new String(chars, 0, length), StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7183)));

    }



    /**
     * Runs for each resource the page loads, so one log entry is written per resource.
     */
    @Override

    public void onLoadResource(WebView view, String url) {

        short seed = (short) (RandomSource.nextInt() ^ 0xffff819d);

        int[] chars = new int["".length()];

        CodePointReader reader = new CodePointReader("");

        int length = 0;

        while (reader.hasNext()) {

            int c = reader.next();

            CharMapper mapper = CharMapper.of(c);

            // Each code point is shifted back by twice the seed plus its index.
            chars[length] = mapper.fromValue(mapper.toValue(c) - (seed + seed + length));

            length++;

        }

        LogUtil.warning(new String(chars, 0, length), StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff93fe)));

    }



    /**
     * The logged text is built independently of errorCode, description and failingUrl.
     */
    @Override

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        String tag = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0xdc4), (short) (RandomSource2.nextRandomInt() ^ 0x6069));

        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x506c);

        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x357a);

        int[] chars = new int["".length()];

        CodePointReader reader = new CodePointReader("");

        int length = 0;

        while (reader.hasNext()) {

            int c = reader.next();

            CharMapper mapper = CharMapper.of(c);

            // Shifts each code point by seed plus index, minus offset.
            chars[length] = mapper.fromValue(seed + length + mapper.toValue(c) - offset);

            length++;

        }

        LogUtil.warning(tag, new String(chars, 0, length));

    }



    @Override

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        LogUtil.warning(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb46d)), StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x7a34)));

        // cancel stops the load rather than proceeding, so a certificate error ends the page load.
        handler.cancel();

    }

}
