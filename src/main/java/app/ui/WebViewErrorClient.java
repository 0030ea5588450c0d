/*
 * Turns WebView load failures into presenter calls on DisplayPolicyActivity. A blocked page, a
 * blocked request or a received error stops loading, calls host.onLoading and notifies the
 * presenter. A finished page reports onPageLoaded after the superclass has handled it.
 */
package app.ui;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewErrorClient extends  ProxyWebViewClient {
    public final DisplayPolicyActivity host;

    private WebViewErrorClient(DisplayPolicyActivity host) {
        this.host = host;
    }

    public WebViewErrorClient(DisplayPolicyActivity displayPolicyActivity, EmptyMarker2 empty) {
        this(displayPolicyActivity);
    }

    @Override
    public void onPageBlocked(WebView view, int i, String s, String s1) {
        view.stopLoading();
        host.onLoading();
        DisplayPolicyActivity.getPresenter(host).onLoadFailed();
    }

    @Override
    public void onRequestBlocked(WebView view, int i, String s, WebResourceRequest webResourceRequest) {
        view.stopLoading();
        host.onLoading();
        // Below Lollipop a blocked request only stops loading and calls onLoading. The presenter
        // is not told.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DisplayPolicyActivity.getPresenter(host).onLoadFailed();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself, with no interception.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.stopLoading();
        host.onLoading();
        DisplayPolicyActivity.getPresenter(host).onReceivedError();

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DisplayPolicyActivity.getPresenter(host).onPageLoaded();
    }


}
