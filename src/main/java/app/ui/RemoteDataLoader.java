package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads one document over HTTP outside the app's server session (a download in the background,
 * through the proxy when one is set), reads the answer as a JSON object and hands it on as the
 * answer to the named operation.
 */
public class RemoteDataLoader implements TransferCallback2 {
    private static final int TIMEOUT_MILLIS = 30000;

    private final HashMap<String, String> params = new HashMap<>();
    private final TransferCallback2 callback;
    private final ServerAddress proxy;
    private final EntryLoader handler;
    private String lastValue;

    public RemoteDataLoader(TransferCallback2 callback, ServerAddress proxy) {
        this.callback = callback;
        this.proxy = proxy;
        this.handler = new EntryLoader(new ResponseHandler(this));
    }

    public static HashMap<String, String> getParams(RemoteDataLoader loader) {
        return loader.params;
    }

    public static EntryLoader getHandler(RemoteDataLoader loader) {
        return loader.handler;
    }

    /** The operation whose answer is being loaded. */
    public static String getLastValue(RemoteDataLoader loader) {
        return loader.lastValue;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    /** Loads the document at the address as the answer to the operation. */
    public void load(String operation, String url) {
        lastValue = operation;
        new DownloadTask3(this, url).execute();
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource answer) {
        callback.completeTransfer(operation, success, answer);
    }

    @Override
    public void requestTransfer(String operation, ConfigSource answer, String message, String detail) {
        callback.requestTransfer(operation, answer, message, detail);
    }

    /**
     * Runs one request and returns the body of a 2xx answer, or null when it failed. The
     * parameters go as request headers; a body, when given, is sent with the request. Without a
     * method the request is a GET, or a POST when there is a body.
     */
    public static byte[] fetchBytes(RemoteDataLoader loader, String address, byte[] body, int timeout,
            String method, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(address);
            ServerAddress proxy = loader == null ? null : loader.proxy;
            if (proxy != null) {
                if (proxy.getUsername() != null && proxy.getPassword() != null) {
                    Authenticator.setDefault(new CredentialAuthenticator(loader, proxy));
                }
                connection = (HttpURLConnection) url.openConnection(
                        new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), proxy.getPort())));
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            if (AppUtils2.isBlank(method)) {
                method = body == null ? "GET" : "POST";
            }
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (!AppUtils2.isBlank(header.getKey()) && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_MULT_CHOICE) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return AppUtils2.readStream(in);
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.reportException(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Downloads a picture; null when it cannot be had. Call off the main thread. */
    public static Bitmap loadBitmap(String address) {
        byte[] data = fetchBytes(null, address, null, TIMEOUT_MILLIS, null, null);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
