package app.ui;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.SSLHandshakeException;

/**
 * Checks in the background that a page the web view asked for can be reached through the
 * proxy configured for the client, and reports it to the client as blocked when it cannot.
 */
public class PageLoadTask extends AsyncTask<String, Void, IOException> {
    private final LoadPageRunnable request;

    public PageLoadTask(LoadPageRunnable request) {
        this.request = request;
    }

    @Override
    protected IOException doInBackground(String... urls) {
        Proxy proxy = ProxyWebViewClient.getProxy(request.host);
        // Without a configured proxy the web view loads the page itself; nothing to check.
        if (!ProxyWebViewClient.isEnabled(request.host) || proxy == null) {
            return null;
        }
        URLConnection connection = null;
        try {
            connection = new URL(urls[0]).openConnection(proxy);
            connection.connect();
            return null;
        } catch (IOException e) {
            DebugLog.logException(e);
            return e;
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(IOException error) {
        if (error == null) {
            return;
        }
        int errorCode;
        if (error instanceof SocketTimeoutException) {
            errorCode = -8;
        } else if (error instanceof SSLHandshakeException) {
            errorCode = -11;
        } else {
            errorCode = -1;
        }
        request.host.onPageBlocked(request.webView, errorCode, error.getLocalizedMessage(), request.url);
    }
}
