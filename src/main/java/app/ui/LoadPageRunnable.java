package app.ui;

import android.webkit.WebView;

public class LoadPageRunnable implements Runnable {
    public final ProxyWebViewClient host;
    public final String url;
    public final WebView webView;

    public LoadPageRunnable(ProxyWebViewClient proxyWebViewClient, String url, WebView webView) {
        this.host = proxyWebViewClient;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void run() {
        new PageLoadTask(this).execute(new String[]{url});
    }
}
