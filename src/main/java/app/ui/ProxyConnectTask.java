/*
 * Background task that opens a URLConnection to the first URL argument and connects it. The
 * connection goes through an HTTP proxy when the application's handler supplies proxy settings.
 * onPreExecute throws unless the TrackingWebView already has a listener. doInBackground returns
 * null on success or the caught exception, and onPostExecute turns that into onSuccess or
 * onFailure. Each step is logged through DebugLog with the TrackingWebView class name.
 */
package app.ui;

import android.os.AsyncTask;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * The result type is an Exception, where null means the connection succeeded.
 */
public abstract class ProxyConnectTask extends AsyncTask<String, Exception, Exception> {
    public final TrackingWebView request;

    public abstract void onFailure(Exception exc);

    public abstract void onSuccess();


    /**
     * Private, so callers must use the two-argument constructor.
     */
    private ProxyConnectTask(TrackingWebView request) {
        this.request = request;
    }

    public ProxyConnectTask(TrackingWebView request, DownloadTask downloadTask) {
        this(request);
    }

    @Override
    public Exception doInBackground(String... urls) {
        // urls must hold at least one element; an empty array throws inside the try and is
        // returned as the failure.
        try {
            DebugLog.log(TrackingWebView.class.getSimpleName() + StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9f58)) + urls[0]);
            // Proxy settings are read again on each run from the application handler; null means a
            // direct connection.
            ServerAddress proxySettings = AppContext.getInstance().getApplication().getHandler().getProxySettings();
            Proxy proxy;
            if (proxySettings == null) {
                proxy = null;
            } else {
                DebugLog.log(TrackingWebView.class.getSimpleName() + StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x37c1)));
                // Only HTTP proxies are built, from the host and port in the settings.
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxySettings.getHost(), proxySettings.getPort()));
                if (proxySettings.getUsername() != null) {
                    // Authenticator.setDefault is process-wide, so this authenticator applies to
                    // later authenticated connections too, not only this one.
                    Authenticator.setDefault(new ProxyAuthenticator3(this, proxySettings));
                }
            }
            URLConnection connection;
            if (proxy == null) {
                short key = (short) (RandomSource2.nextRandomInt() ^ 0x549f);
                int[] codes = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharTable table = CharTable.forChar(codePoint);
                    codes[count] = table.fromIndex(key + count + table.toIndex(codePoint));
                    count++;
                }
                DebugLog.log(TrackingWebView.class.getSimpleName() + new String(codes, 0, count));
                connection = new URL(urls[0]).openConnection();
            } else {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffe285);
                int[] codes = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharTable table = CharTable.forChar(codePoint);
                    codes[count] = table.fromIndex(table.toIndex(codePoint) - (key + count));
                    count++;
                }
                DebugLog.log(TrackingWebView.class.getSimpleName() + new String(codes, 0, count));
                connection = new URL(urls[0]).openConnection(proxy);
            }
            short connectKey = (short) (SeedGenerator.seedInt() ^ 0xffffafd3);
            int[] connectCodes = new int["".length()];
            CodePointIterator connectReader = new CodePointIterator("");
            int connectCount = 0;
            while (connectReader.hasNext()) {
                int codePoint = connectReader.nextCodePoint();
                CharTable table = CharTable.forChar(codePoint);
                connectCodes[connectCount] = table.fromIndex(connectKey + connectKey + connectCount + table.toIndex(codePoint));
                connectCount++;
            }
            DebugLog.log(TrackingWebView.class.getSimpleName() + new String(connectCodes, 0, connectCount));
            // connect() only opens the connection, and no response is read here.
            connection.connect();
            return null;
        } catch (Exception item) {
            DebugLog.log(TrackingWebView.class.getSimpleName() + StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0xac5), (short) (RandomSource2.nextRandomInt() ^ 0x2c1f)));
            DebugLog.logException(item);
            return item;
        }
    }

    @Override
    public void onPreExecute() {
        // With a listener present the task goes on; otherwise a RuntimeException with a decoded
        // message stops it before doInBackground runs.
        if (TrackingWebView.getListener(this.request) != null) {
            return;
        }
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff8bf5);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa28e);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharTable table = CharTable.forChar(codePoint);
            codes[count] = table.fromIndex(key + count + table.toIndex(codePoint) + offset);
            count++;
        }
        throw new RuntimeException(new String(codes, 0, count));
    }

    @Override
    public void onPostExecute(Exception argu) {
        // Runs after doInBackground; a null result selects onSuccess.
        if (argu == null) {
            onSuccess();
        } else {
            onFailure(argu);
        }
    }
}
