/*
 * Web view client for the terms screen that routes load failures and link clicks through the
 * owning TermsActivity. Blocked requests and blocked pages share reportError. It marks the
 * activity not loaded and then, on the UI thread, logs, stops loading for code -11 and passes the
 * failure to onPageError. onReceivedError does similar work on the UI thread, but it always stops
 * loading and records a tracking event for every code except -11. shouldOverrideUrlLoading loads
 * links in the app's own view unless the mode is 2. In mode 2 only one configured URL loads in
 * place, and any other asks the user before launching it externally.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.cyterex.apps.pingit.R;

public class BrowserWebViewClient3 extends ProxyWebViewClient {
    public final TermsActivity activity;
    public final TrackingWebView webView2;

    public BrowserWebViewClient3(TermsActivity activity, TrackingWebView webView2) {
        this.activity = activity;
        this.webView2 = webView2;
    }

    private void reportError(WebView view, int errorCode, String url) {
        // This runs on the calling thread before the UI task is posted, so the loaded flag is
        // cleared before the log or error handling happens.
        TermsActivity.setLoaded(this.activity, false);
        this.activity.runOnUiThread(() -> {
            LogUtil.warning(TermsActivity.getCurrentUrl(this.activity),
                    StringDecoder.decodeChars("", (short) (KeySeed.value() ^ 0xffffa531)) + url
                    + StringDecoder.decodeValue("", (short) (ShiftSeed.value() ^ 0x415e)) + errorCode);
            // Only the -11 code stops the current load here. Other codes leave it running and only
            // report the failure.
            if (errorCode == -11) {
                view.stopLoading();
            }
            TermsActivity.onPageError(this.activity, url, errorCode);
        });
    }

    @Override
    public void onRequestBlocked(WebView view, int errorCode, String description, WebResourceRequest request) {
        // The request's URL is reduced to a string so both blocked callbacks share one path.
        reportError(view, errorCode, request.getUrl().toString());
    }

    @Override
    public void onPageBlocked(WebView view, int errorCode, String description, String failingUrl) {
        reportError(view, errorCode, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.runOnUiThread(() -> {
            String tag = TermsActivity.getHomeUrl(this.activity);
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode("", (short) (SaltSeed.value() ^ 0x61a5))).append(failingUrl);
            // The log line is the prefix, the failing URL, text built from code points shifted up
            // by the key plus their index, and then the error code.
            short key = (short) (MaskSeed.value() ^ 0xffffa2d9);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[count] = codec.fromCode(key + count + codec.toCode(codePoint));
                count++;
            }
            LogUtil.warning(tag, builder.append(new String(codes, 0, count)).append(errorCode).toString());
            view.stopLoading();
            // Code -11 is still logged and passed to onPageError, but it is not recorded with the
            // tracker.
            if (errorCode != -11) {
                TermsActivity.getStore(this.activity).getTracker()
                        .track(new ItemDetails(StringDecoder.decodeText("", (short) (MaskSeed.value() ^ 0xffffb152)), failingUrl, errorCode,
                        description));
            }
            TermsActivity.onPageError(this.activity, failingUrl, errorCode);
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // In any mode other than 2, every link is loaded into the tracked view rather than left to
        // the default handling.
        if (TermsActivity.getMode(this.activity) != 2) {
            this.webView2.loadUrl(url);
        } else if (url.equals("" + ((ServerConfig6) TermsActivity.getPageCache(this.activity)
                .get(StringDecoder.decodeWithKeys("",
                (short) (MaskSeed.value() ^ 0xffffbebf), (short) (MaskSeed.value() ^ 0xffffea35)))).getDate())) {
            this.webView2.loadUrl(url);
        } else {
            // Any other URL needs confirmation. Accepting wraps startActivity with an intent of
            // the decoded action between the before and after hooks. Declining calls
            // onExternalLaunchCancelled.
            this.activity.showConfirmDialog(this.activity.getString(R.string.TitleToTakeOutofApp), this.activity.getString(R.string.MsgToTakeOutOfApp), false,
                    (dialog, which) -> {
                this.activity.beforeExternalLaunch();
                Uri uri = Uri.parse(url);
                String action = StringDecoder.decodeSymbol("", (short) (SaltSeed.value() ^ 0x3f2a));
                Intent intent = new Intent(action, uri);
                this.activity.startActivity(intent);
                this.activity.afterExternalLaunch();
            }, (dialog, which) -> this.activity.onExternalLaunchCancelled());
        }
        // True is returned in every branch, so the view never navigates on its own. Pages load
        // only through the explicit loadUrl calls above.
        return true;
    }
}
