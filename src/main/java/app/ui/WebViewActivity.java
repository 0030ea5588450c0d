/*
 * Full-screen screen that shows a web page in a TrackingWebView. onCreate sets up the window and
 * the web settings, takes a bridge object from the inherited params, reads the target url from the
 * launching intent and loads it through a BrowserWebClient. Static accessors expose the screen
 * name, bridge, store and url to collaborating classes.
 */
package app.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;

import com.cyterex.apps.pingit.R;

public class WebViewActivity extends BaseActivity {
    private ServerResponse bridge;
    private String url;
    private TrackingWebView webView;

    // Static accessors for BrowserWebClient and the tasks it posts; the log tag is the screen name.
    public static String readUrl(WebViewActivity activity) {
        return activity.screenName;
    }

    public static String targetUrl(WebViewActivity activity) {
        return activity.screenName;
    }

    public static String activeUrl(WebViewActivity activity) {
        return activity.screenName;
    }

    public static String currentUrl(WebViewActivity activity) {
        return activity.screenName;
    }

    public static String pendingUrl(WebViewActivity activity) {
        return activity.screenName;
    }

    public static String fetchUrl(WebViewActivity activity) {
        return activity.screenName;
    }

    public static String queryUrl(WebViewActivity activity) {
        return activity.screenName;
    }

    public static String loadedUrl(WebViewActivity activity) {
        return activity.screenName;
    }

    public static ServerResponse getBridge(WebViewActivity activity) {
        return activity.bridge;
    }

    public static MainApplication2 getStore(WebViewActivity activity) {
        return activity.viewState;
    }

    public static String getUrl(WebViewActivity activity) {
        return activity.url;
    }

    @Override
    public void onMessage(String str, String str2, ResultWrapper responseHandler) {
        hideLoading();
        super.onMessage(str, str2, responseHandler);
    }

    @Override
    public void onStatus(String str, ResultWrapper responseHandler) {
        super.onStatus(str, responseHandler);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // request fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.activity_twitter_webview);
        // Forces the window to fill the screen in both directions.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initWebSettings must run before startLoad, which uses the webView field it assigns.
        initWebSettings();
        startLoad();
        onSetupHook();
    }

    private void initWebSettings() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(true);
        // The bridge comes from the params object inherited from BaseActivity and is cast to
        // ServerResponse.
        bridge = (ServerResponse) this.params.get(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x5960)));
    }

    private void startLoad() {
        this.url = getIntent().getStringExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffea4d)));
        // The client is set before loadUrl so it receives callbacks for the first page.
        BrowserWebClient browserWebClient = new BrowserWebClient(this, null);
        webView.setWebViewClient(browserWebClient);
        // Concatenating with an empty string turns a missing extra into the text null instead of
        // passing null to loadUrl.
        webView.loadUrl("" + this.url);
        // All cookies are cleared through CookieManager after the load has been started.
        CookieManager.getInstance().removeAllCookie();
    }

    private void onSetupHook() {

    }
}
