package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * A WebView that first opens a connection to each address (through the configured proxy, see
 * ProxyConnectTask) and only hands it to the WebView once that succeeds; failures go to the
 * client's onPageBlocked.
 */
public class TrackingWebView extends WebView {
    private ProxyWebViewClient client;

    public TrackingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        super.setWebViewClient(webViewClient);
        this.client = (ProxyWebViewClient) webViewClient;
    }

    @Override
    public void loadUrl(String url) {
        new RequestTask4(this, url).execute(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        new RequestTask6(this, url, additionalHttpHeaders).execute(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        new DownloadTask(this, url, postData).execute(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        new ApiRequest(this, baseUrl, data, mimeType, encoding, historyUrl).execute(baseUrl);
    }

    public static ProxyWebViewClient getClient(TrackingWebView view) {
        return view.client;
    }

    public static ProxyWebViewClient getListener(TrackingWebView view) {
        return view.client;
    }

    public static void loadUrl(TrackingWebView view, String url) {
        view.loadCheckedUrl(url);
    }

    @SuppressWarnings("unchecked")
    public static void load(TrackingWebView view, String url, Map headers) {
        view.loadCheckedUrl(url, headers);
    }

    public static void loadData(TrackingWebView view, String url, byte[] postData) {
        view.postCheckedUrl(url, postData);
    }

    public static void sendRequest(TrackingWebView view, String baseUrl, String data, String mimeType,
                                   String encoding, String historyUrl) {
        view.loadCheckedData(baseUrl, data, mimeType, encoding, historyUrl);
    }

    private void loadCheckedUrl(String url) {
        super.loadUrl(url);
    }

    private void loadCheckedUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
    }

    private void postCheckedUrl(String url, byte[] postData) {
        super.postUrl(url, postData);
    }

    private void loadCheckedData(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
