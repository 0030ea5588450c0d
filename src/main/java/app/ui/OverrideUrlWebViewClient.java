/*
 * Web client for the help screen. It sends every link the page follows back into the stored
 * TrackingWebView, and it ignores blocked pages and requests.
 */
package app.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class OverrideUrlWebViewClient extends ProxyWebViewClient
{
    public final FaqWebActivity activity;
    public final TrackingWebView webView;

    public OverrideUrlWebViewClient(FaqWebActivity paramFaqWebActivity, TrackingWebView paramTrackingWebView)
    {
        this.activity = paramFaqWebActivity;
        this.webView = paramTrackingWebView;
    }

    /**
     * Loads the URL through the stored view, not through the parameter, and returns true so the
     * WebView does not also load it by itself.
     */
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
        this.webView.loadUrl(paramString);
        return true;
    }

    /**
     * Blocked pages and requests are left without any handling or message.
     */
    @Override
    public void onPageBlocked(WebView view, int errorCode, String failingUrl, String description) {
    }

    @Override
    public void onRequestBlocked(WebView view, int errorCode, String failingUrl,
                                 WebResourceRequest request) {
    }
}
