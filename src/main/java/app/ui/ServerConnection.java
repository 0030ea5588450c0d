package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One call to the app's server: posts a sealed payload to base URL + path and turns the answer
 * into a {@link ServerConfig9}. An answer is opened with the crypto session's handle set by
 * {@link #setTimestamp}, or with its pending stamp when the connection is {@link #setCached cached}.
 */
public class ServerConnection {
    private static final String LOG_TAG = ServerConnection.class.getSimpleName();
    private static final long NO_TIMESTAMP = -1L;

    private final String baseUrl;
    private final String path;
    private final ServerAddress proxy;
    private final int attempts;
    private boolean cached;
    private long timestamp = NO_TIMESTAMP;

    public ServerConnection(String baseUrl, String path) {
        this(baseUrl, path, AppSession2.getInstance().getEnvironment().getEndpoint().getAddress(),
                AppSession2.getInstance().getEnvironment().getAttempt());
    }

    public ServerConnection(String baseUrl, String path, ServerAddress proxy, int attempts) {
        this.baseUrl = baseUrl;
        this.path = path;
        this.proxy = proxy;
        this.attempts = Math.max(1, attempts);
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /** Lets the session react to the status of an answer (an expired session is cleared or reset). */
    public static void reportStatus(String status) {
        if (status != null) {
            ScreenTracker.trackScreen(new ParsedMessage(null, false, false, null, status, null));
        }
    }

    public String getPath() {
        return path;
    }

    /** Whether the answer is opened with the crypto session's pending stamp. */
    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /** The crypto session handle the answer is opened with. */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ServerConfig9 sendRequest(String payload) {
        return sendRequest(payload != null ? payload.getBytes(StandardCharsets.UTF_8) : null);
    }

    public ServerConfig9 sendRequest(byte[] payload) {
        if (AppSession2.getInstance().getApplication().usesLocalConfig()) {
            return PropertyStore.lookup(path);
        }
        byte[] answer;
        try {
            answer = post(payload);
        } catch (IOException e) {
            DebugLog.logException(e);
            ServerConfig9 failure = new ServerConfig9(false, PairTable.stringPair01.first, null);
            failure.setMessage(PairTable.stringPair01.second);
            return failure;
        }
        ServerConfig9 result;
        if (timestamp != NO_TIMESTAMP) {
            result = CryptoSession.getInstance().readBlock(timestamp, answer);
        } else if (cached) {
            result = CryptoSession.getInstance().readBlockWithStamp(answer);
        } else {
            result = new ServerConfig9(true, PairTable.stringPair09.first, new String(answer, StandardCharsets.UTF_8));
        }
        result.setBytes(answer);
        return result;
    }

    /** Posts the payload, trying again on network failure up to the allowed number of attempts. */
    private byte[] post(byte[] payload) throws IOException {
        IOException lastFailure = null;
        for (int attempt = 0; attempt < attempts; attempt++) {
            try {
                return postOnce(payload);
            } catch (IOException e) {
                lastFailure = e;
                DebugLog.log(LOG_TAG + " " + path + " attempt " + (attempt + 1) + ": " + e);
            }
        }
        throw lastFailure;
    }

    private byte[] postOnce(byte[] payload) throws IOException {
        URL url = new URL(baseUrl + path);
        HttpURLConnection connection;
        if (proxy != null) {
            Proxy httpProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), proxy.getPort()));
            if (proxy.getUsername() != null && proxy.getPassword() != null) {
                Authenticator.setDefault(new CredentialsAuthenticator(this, proxy));
            }
            connection = (HttpURLConnection) url.openConnection(httpProxy);
        } else {
            connection = (HttpURLConnection) url.openConnection();
        }
        int timeout = AppSession2.getInstance().getApplication().getTimeout();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            if (payload != null) {
                connection.setFixedLengthStreamingMode(payload.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
            }
            int code = connection.getResponseCode();
            if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_MULT_CHOICE) {
                throw new IOException("HTTP " + code + " from " + url.getHost());
            }
            try (InputStream in = connection.getInputStream()) {
                return AppUtils2.readStream(in);
            }
        } finally {
            connection.disconnect();
        }
    }
}
