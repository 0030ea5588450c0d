package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's session with its server: started once by the application with the server
 * configuration, it keeps the device's registration state in its own preferences so that the
 * launch screen can route a new install, a registered device and a secured session apart.
 */
public class AppSession2 {
    private static final String PREFS_NAME = "app_session";
    private static final String KEY_STATUS = "status";
    private static final String KEY_SECURE_TOKEN = "secure_token";
    private static final String KEY_LAUNCHED = "launched";

    private static final int TIMEOUT_MILLIS = 30000;

    private static AppSession2 instance;

    private final ExecutorService requests = Executors.newSingleThreadExecutor();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private final PaymentRequest application;
    private final SharedPreferences prefs;
    private int status;
    private boolean ready;
    private MessageRelay callback;
    private SessionCompletion completion;

    private AppSession2(PaymentRequest application) {
        this.application = application;
        this.prefs = PaymentRequest.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        reset();
    }

    public static synchronized void init(PaymentRequest request) {
        instance = new AppSession2(request);
    }

    public static synchronized AppSession2 getInstance() {
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public PaymentRequest getApplication() {
        return application;
    }

    public void setCallback(MessageRelay callback) {
        this.callback = callback;
    }

    public Consumer2 getCallback() {
        return callback;
    }

    public void setCompletion(SessionCompletion completion) {
        this.completion = completion;
    }

    /** Reloads the session state from what is stored: 0 when the device never registered. */
    public void reset() {
        status = prefs.getInt(KEY_STATUS, 0);
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public int getStatus() {
        return status;
    }

    /** True once the server has handed this device a key for a secured session. */
    public boolean isSecure() {
        String token = prefs.getString(KEY_SECURE_TOKEN, null);
        return token != null && !token.isEmpty();
    }

    /** True on the launches after this device registered, until one of them has been recorded. */
    public boolean isFirstLaunch() {
        return status != 0 && !prefs.getBoolean(KEY_LAUNCHED, false);
    }

    /** Forgets everything the session stored, then runs the completion set for it, once. */
    public void clearSession() {
        prefs.edit().clear().commit();
        status = 0;
        SessionCompletion pending = completion;
        completion = null;
        if (pending != null) {
            pending.perform();
        }
    }

    /**
     * Sends one operation to the server set in SettingsStore2 (POST of the parameters as a JSON
     * object to the base URL followed by the operation name) on a background thread, and hands
     * the parsed answer to the callback on the main thread: completeTransfer for a 2xx answer,
     * requestTransfer with the answer, the status message and the status code otherwise.
     */
    public void sendKuTask(String operation, Map<String, String> params, TransferCallback2 callback) {
        Context context = PaymentRequest.getAppContext();
        String baseUrl = new SettingsStore2(context).getStore().getSource(0).getString(SettingsStore2.sourceKey);
        requests.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(baseUrl + operation).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(toJson(params).getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                boolean success = code >= 200 && code < 300;
                String text = readAll(success ? connection.getInputStream() : connection.getErrorStream());
                ConfigSource answer = text.trim().isEmpty() ? new ConfigSource() : new ConfigSource(text);
                String message = connection.getResponseMessage();
                mainThread.post(() -> {
                    if (success) {
                        callback.completeTransfer(operation, true, answer);
                    } else {
                        callback.requestTransfer(operation, answer, message, String.valueOf(code));
                    }
                });
            } catch (IOException | RuntimeException e) {
                LogUtil.reportException(e);
                String message = e.getMessage();
                mainThread.post(() -> callback.requestTransfer(operation, new ConfigSource(), message, null));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString("UTF-8");
        }
    }

    private static String toJson(Map<String, String> params) {
        StringBuilder json = new StringBuilder("{");
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (json.length() > 1) {
                    json.append(',');
                }
                appendQuoted(json, param.getKey());
                json.append(':');
                if (param.getValue() == null) {
                    json.append("null");
                } else {
                    appendQuoted(json, param.getValue());
                }
            }
        }
        return json.append('}').toString();
    }

    private static void appendQuoted(StringBuilder json, String text) {
        json.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        json.append('"');
    }
}
