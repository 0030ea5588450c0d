/*
 * Routes a WebView's load events to a BuyDeviceActivity. Three failure callbacks stop the page on
 * the UI thread and pass the error code, message and URL to the activity's loader. A finished page
 * notifies the activity, and URL overrides are decided by that same loader.
 */
package app.ui;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClientImpl extends ProxyWebViewClient {
    public final BuyDeviceActivity activity;

    public WebViewClientImpl(final BuyDeviceActivity buyDeviceActivity) {
        super();
        this.activity = buyDeviceActivity;
    }

    @Override
    public void onRequestBlocked(final WebView webView, final int errorCode, final String errorMessage, final WebResourceRequest request) {
        // runOnUiThread runs the block at once on the UI thread and otherwise posts it, so
        // stopLoading always precedes the report.
        activity.runOnUiThread(() -> {
            webView.stopLoading();
            // WebResourceRequest.getUrl needs API 21. On older devices the page is stopped but
            // nothing is reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BuyDeviceActivity.getLoader(activity).onResult(
                        errorCode,
                        errorMessage,
                        request.getUrl().toString()
                );
            }
        });
    }

    @Override
    public void onPageBlocked(final WebView webView, final int errorCode, final String errorMessage, final String failingUrl) {
        activity.runOnUiThread(() -> {
            webView.stopLoading();
            BuyDeviceActivity.getLoader(activity).onResult(
                    errorCode,
                    errorMessage,
                    failingUrl
            );
        });
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // The superclass handles the finished page first; only then is the activity told the page
        // loaded.
        super.onPageFinished(view, url);
        activity.onPageLoaded();
    }

    @Override
    public void onReceivedError(final WebView webView, final int errorCode, final String errorMessage, final String failingUrl) {
        activity.runOnUiThread(() -> {
            webView.stopLoading();
            BuyDeviceActivity.getLoader(activity).onResult(
                    errorCode,
                    errorMessage,
                    failingUrl
            );
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // The view is stored before the loader sees the URL; true from the loader stops WebView
        // loading it itself.
        BuyDeviceActivity.setActiveWebView(activity, webView);
        return BuyDeviceActivity.getLoader(activity).isValid(url);
    }
}
