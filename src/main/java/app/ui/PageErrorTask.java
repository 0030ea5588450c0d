package app.ui;

import android.webkit.WebView;

/**
 * Runs on the UI thread after the proxy client found a page of WebViewActivity blocked. The page
 * is handled like one that failed to load, without a page title.
 */
public class PageErrorTask implements Runnable {
    public final BrowserWebClient owner;
    public final String url;
    public final int errorCode;
    public final WebView webView;

    public PageErrorTask(BrowserWebClient owner, String url, int errorCode, WebView webView) {
        this.owner = owner;
        this.url = url;
        this.errorCode = errorCode;
        this.webView = webView;
    }

    @Override
    public void run() {
        new ReceivedErrorTask(owner, url, errorCode, webView, null).run();
    }
}
