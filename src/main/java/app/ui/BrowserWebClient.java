/*
 * Hosts a WebView for WebViewActivity. It logs page events, shows a progress message when a page
 * starts and dismisses it when the page finishes or hits an SSL error. Block and load errors are
 * handed to the activity's UI thread as task objects. SSL errors are always cancelled.
 * shouldOverrideUrlLoading watches for URLs that begin with the bridge's redirect URL. On a match
 * it returns that URL in a RESULT_OK Intent, stops and detaches the WebView and finishes the
 * activity, so the matching page itself is never loaded.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class BrowserWebClient extends ProxyWebViewClient {
    /**
     * Host activity that supplies the log tags, progress UI, bridge, result and finish calls used
     * by every callback here.
     */
    public final WebViewActivity activity;

    private BrowserWebClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * Both block callbacks funnel through here; runOnUiThread runs PageErrorTask on the activity's
     * UI thread, at once if the caller is already on it.
     */
    private void postError(final WebView view, final int i, final String str, final String str2) {
        this.activity.runOnUiThread(new PageErrorTask(this, str2, i, view));
    }

    @Override
    public void onRequestBlocked(WebView webView, int i, String str, WebResourceRequest webResourceRequest) {
        // For a request-level block, the failing address passed on is the blocked request's own
        // URL.
        postError(webView, i, str, webResourceRequest.getUrl().toString());
    }

    @Override
    public void onPageBlocked(WebView webView, int i, String str, String str2) {
        postError(webView, i, str, str2);
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        // Logs each resource load as a decoded prefix followed by the resource URL.
        LogUtil.warning(WebViewActivity.readUrl(this.activity), StringDecoder.decodeWithKeys("", (short) (KeySeed.get() ^ 0xffff81e3), (short) (KeySeed.get() ^ 0xffffe4ec)) + str);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        String tag = WebViewActivity.targetUrl(this.activity);
        StringBuilder builder = new StringBuilder();
        short keyA = (short) (KeySalt.get() ^ 0x7bc0);
        short keyB = (short) (KeySalt.get() ^ 0x7984);
        // Decode the obfuscated log prefix.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        // Each code point is mapped to its GlyphCodec index, shifted by keyB minus (keyA plus its
        // position), and mapped back; length counts the code points produced, so the String below
        // uses exactly that many.
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (keyA + length) + keyB);
            length++;
        }
        LogUtil.warning(tag, builder.append(new String(codes, 0, length)).append(str).toString());
        // Clears the progress message that onPageStarted showed for this load.
        this.activity.dismissProgress();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // Any earlier progress message is dismissed before a new one may be shown.
        this.activity.dismissProgress();
        // Skipped once the activity is finishing, for example after a redirect match below has
        // already called finish().
        if (!this.activity.isFinishing()) {
            short keyA = (short) (KeyMask.get() ^ 0xffffd1e7);
            short keyB = (short) (KeyMask.get() ^ 0xffffa326);
            // Decode the obfuscated progress message.
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                codes[length] = codec.fromIndex(keyA + length + codec.toIndex(codePoint) - keyB);
                length++;
            }
            this.activity.showProgress(null, new String(codes, 0, length), true);
        }
        LogUtil.warning(WebViewActivity.activeUrl(this.activity), StringDecoder.decodeWithKey("", (short) (KeySeed.get() ^ 0xffffbeeb)));
    }

    @Override
    public void onReceivedError(final WebView webView, final int i, final String str, final String str2) {
        // Unlike postError, this path also forwards the description str to its task, together with
        // the code, URL and view.
        this.activity.runOnUiThread(new ReceivedErrorTask(this, str2, i, webView, str));
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        LogUtil.warning(WebViewActivity.currentUrl(this.activity), StringDecoder.decodeWithMask("", (short) (KeySeed.get() ^ 0xffff873a)));
        String tag = WebViewActivity.pendingUrl(this.activity);
        StringBuilder builder = new StringBuilder();
        short key = (short) (KeyMask.get() ^ 0xffffdcfa);
        // Decode the obfuscated log prefix.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            // Here each index is shifted down by twice key plus the code point's position.
            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + length));
            length++;
        }
        LogUtil.verbose(tag, builder.append(new String(codes, 0, length)).append(sslError.toString()).toString());
        this.activity.dismissProgress();
        // cancel() aborts the load for any SSL error; the error text is logged and the progress
        // dismissed before that.
        sslErrorHandler.cancel();
    }

    /**
     * Returning true tells the WebView the URL was handled here and must not be loaded; returning
     * false lets it load normally.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        String tag = WebViewActivity.fetchUrl(this.activity);
        StringBuilder builder = new StringBuilder();
        short key = (short) (KeyMask.get() ^ 0xffffdf40);
        // Decode the obfuscated log prefix.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[length] = codec.fromIndex(key + length + codec.toIndex(codePoint));
            length++;
        }
        LogUtil.warning(tag, builder.append(new String(codes, 0, length)).append(str).toString());
        // A prefix match marks the end of the web flow: with redirect URL "R", a request for
        // "R?code=1" matches, while "X/R" does not.
        if(!AppUtils2.isBlank(""+WebViewActivity.getBridge(activity).getRedirectUrl()) && str.startsWith(WebViewActivity.getBridge(activity).getRedirectUrl())){
            LogUtil.warning(WebViewActivity.queryUrl(this.activity), StringDecoder.decodeWithShift("", (short) (KeySalt.get() ^ 0xe58))+str);
            Intent intent = new Intent();
            String result = "" + str;
            short extraKey = (short) (KeyMask.get() ^ 0xffffd91c);
            // Decode the obfuscated extra name.
            int[] extraCodes = new int["".length()];
            CodePointReader extraReader = new CodePointReader("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                extraCodes[extraLength] = codec.fromIndex(extraKey + extraKey + extraLength + codec.toIndex(codePoint));
                extraLength++;
            }
            intent.putExtra(new String(extraCodes, 0, extraLength), result);
            // The result is set before finish(), so the caller receives RESULT_OK with the URL
            // under the decoded extra name.
            activity.setResult(Activity.RESULT_OK,intent);
            this.activity.dismissProgress();
            // Loading is stopped and the client detached so that no further callbacks from this
            // WebView reach the finishing activity.
            webView.stopLoading();
            webView.setWebViewClient(null);
            this.activity.finish();
            return true;
        }
        return false;
    }

    /**
     * The Placeholder38 argument is ignored; construction delegates to the private constructor.
     */
    public BrowserWebClient(WebViewActivity webViewActivity, Placeholder38 placeholder38) {
        this(webViewActivity);
    }
}
