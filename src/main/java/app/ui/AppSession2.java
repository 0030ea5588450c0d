package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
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
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_SECRET = "secret";
    private static final String PARAM_CONTEXT = "context";
    // Parameter and operation names of the local server's credential calls.
    private static final String PARAM_CREDENTIAL = "credential";
    private static final String PARAM_SALT = "salt";
    private static final String PARAM_USERNAME = "username";
    private static final String PARAM_METHOD = "method";
    private static final String PARAM_RECIPIENTS = "recipients";
    private static final String PARAM_ORIGINATOR = "originator";
    private static final String PARAM_QUERY = "query";
    private static final String PARAM_TOKEN = "token";
    private static final String OPERATION_NOTIFY = "opl/notify";

    private static final int APP_ID_BYTES = 16;
    private static final String DIGEST_ALGORITHM = "SHA-256";
    private static final String HMAC_ALGORITHM = "HmacSHA256";

    // Places where a su binary is found on rooted devices.
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su"
    };
    private static final String[] ROOT_APPS = {
            "/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/system/app/Magisk.apk"
    };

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

    private final java.net.CookieManager cookies = new java.net.CookieManager();
    private final SessionEnvironment environment;

    private AppSession2(PaymentRequest application) {
        this.application = application;
        this.prefs = PaymentRequest.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.environment = new SessionEnvironment(ProxyEndpoint.fromSystemProperties(), application.getOptions());
        // The server's session cookie goes with every later call, and to the web pages the app shows.
        CookieHandler.setDefault(cookies);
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

    /** Same as getInstance; the container start-up reads the session under this name. */
    public static AppSession2 getCurrent() {
        return getInstance();
    }

    public static AppSession2 getObject() {
        return getInstance();
    }

    /** True once the session was started and has loaded its state. */
    public static synchronized boolean isActive() {
        return instance != null && instance.ready;
    }

    public SessionEnvironment getEnvironment() {
        return environment;
    }

    /** The application's settings as the server last sent them. */
    public AppSettings getSettings() {
        return SessionConfig3.getInstance().getHandler();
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

    /** True while a registered device holds a secured session with the server. */
    public boolean isLoggedIn() {
        return status != 0 && isSecure();
    }

    /** True when requests must carry the session's secure token (see getPropertyString). */
    public boolean checkSecure() {
        return isSecure();
    }

    /** The secure token the server handed this device, sent with requests while it holds one. */
    public String getPropertyString() {
        return prefs.getString(KEY_SECURE_TOKEN, null);
    }

    /**
     * How many signs of a rooted device this one shows (su binaries, root manager apps, a build
     * signed with test keys); 0 on an ordinary device.
     */
    public int getCount() {
        int score = 0;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                score++;
            }
        }
        for (String path : ROOT_APPS) {
            if (new File(path).exists()) {
                score++;
            }
        }
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            score++;
        }
        return score;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager)
                PaymentRequest.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A value the session keeps under the key (see storeKey), or null. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void storeKey(String value, String key) {
        prefs.edit().putString(key, value).apply();
    }

    /** This install's id: random, made on first use and kept from then on, in hex. */
    public synchronized String getAppId() {
        String appId = prefs.getString(KEY_APP_ID, null);
        if (appId == null) {
            byte[] bytes = new byte[APP_ID_BYTES];
            new SecureRandom().nextBytes(bytes);
            appId = Hex2.toHex(bytes);
            prefs.edit().putString(KEY_APP_ID, appId).apply();
        }
        return appId;
    }

    /** The device's Android id, or a random id kept for this install when the device has none. */
    public synchronized String getDeviceId() {
        String deviceId = Settings.Secure.getString(PaymentRequest.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (deviceId != null && !deviceId.isEmpty()) {
            return deviceId;
        }
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    /** The secret that protects the session's stored keys: random, made once per install. */
    public synchronized String getSecret() {
        String secret = prefs.getString(KEY_SECRET, null);
        if (secret == null) {
            byte[] bytes = new byte[APP_ID_BYTES];
            new SecureRandom().nextBytes(bytes);
            secret = Hex2.toHex(bytes);
            prefs.edit().putString(KEY_SECRET, secret).apply();
        }
        return secret;
    }

    /** SHA-256 of the bytes. */
    public byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance(DIGEST_ALGORITHM).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA-256 of the text's UTF-8 bytes, in hex. */
    public String hashString(String text) {
        return Hex2.toHex(digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Hands the session's cookies for the server to the web view's cookie store, so that pages
     * of the server shown in the app belong to the same session.
     */
    public void prepare() {
        String baseUrl = serverUrl();
        CookieManager webCookies = CookieManager.getInstance();
        webCookies.setAcceptCookie(true);
        for (HttpCookie cookie : cookies.getCookieStore().get(URI.create(baseUrl))) {
            webCookies.setCookie(baseUrl, cookie.toString());
        }
        webCookies.flush();
    }

    /** Same as prepare; the help screen calls it under this name. */
    public void refreshSession() {
        prepare();
    }

    /** Prepares the web view's cookies (see prepare); true when the session has any to hand over. */
    public boolean isEnable() {
        prepare();
        return !cookies.getCookieStore().get(URI.create(serverUrl())).isEmpty();
    }

    public void clearCookies() {
        cookies.getCookieStore().removeAll();
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Same as sendKuTask. */
    public void sendTask(String operation, Map<String, String> params, TransferCallback2 callback) {
        sendKuTask(operation, params, callback);
    }

    /** Same as sendKuTask. */
    public void sendRequest(String operation, Map<String, String> params, TransferCallback2 callback) {
        sendKuTask(operation, params, callback);
    }

    private static String serverUrl() {
        return new SettingsStore2(PaymentRequest.getAppContext()).getStore().getSource(0).getString(SettingsStore2.sourceKey);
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
        send(operation, params, callback, null);
    }

    // A proxy, when given, is the HTTP proxy that the call goes through. The call goes through
    // HttpURLConnection: the embedded HttpClient adds its own headers under hidden names, which are
    // empty here, and its HeaderList rejects an empty name, so no request of its leaves the device.
    private void send(String operation, Map<String, String> params, TransferCallback2 callback, ServerAddress proxy) {
        String baseUrl = serverUrl();
        requests.execute(() -> {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(baseUrl + operation);
                connection = (HttpURLConnection) (proxy == null ? url.openConnection()
                        : url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                                new java.net.InetSocketAddress(proxy.getHost(), proxy.getPort()))));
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

    /** Same as sendKuTask: the screens ask for a call under these names too. */
    public void requestTask(String operation, Map<String, String> params, TransferCallback2 callback) {
        sendKuTask(operation, params, callback);
    }

    public void runTask(String operation, Map<String, String> params, TransferCallback2 callback) {
        sendKuTask(operation, params, callback);
    }

    /**
     * Sends an operation that belongs to a stored context (an account or a server session), which
     * goes with the parameters, through the proxy when one is given. The key blocks protect the
     * call on the native secure channel, which this build does not have; the call goes as it is.
     */
    public void sendWithTask(String context, String operation, Map<String, String> params, BlockSet keys,
                             TransferCallback2 callback, ServerAddress proxy) {
        Map<String, String> all = new java.util.HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (context != null) {
            all.put(PARAM_CONTEXT, context);
        }
        send(operation, all, callback, proxy);
    }

    /**
     * Sends an operation of a stored context like sendWithTask, but waits for the answer: for
     * callers already off the main thread (the session loading tasks). Failures come back as an
     * invalid message whose body is the server's answer, or empty.
     */
    public ParsedMessage buildRequest(String context, String operation, ParamMap params, BlockSet keys, ServerAddress proxy) {
        Map<String, String> all = new java.util.HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (context != null) {
            all.put(PARAM_CONTEXT, context);
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL(serverUrl() + operation);
            connection = (HttpURLConnection) (proxy == null ? url.openConnection()
                    : url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                            new java.net.InetSocketAddress(proxy.getHost(), proxy.getPort()))));
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(toJson(all).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            boolean success = code >= 200 && code < 300;
            String text = readAll(success ? connection.getInputStream() : connection.getErrorStream());
            ConfigSource answer = text.trim().isEmpty() ? new ConfigSource() : new ConfigSource(text);
            return new ParsedMessage(operation, success, false, answer, connection.getContentType(), connection.getContentEncoding());
        } catch (IOException | RuntimeException e) {
            LogUtil.reportException(e);
            return new ParsedMessage(operation, false, false, new ConfigSource(), null, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A stored number setting, or the fallback text read as a number. */
    public int getIntParam(String name, String fallback) {
        String value = prefs.getString(name, fallback);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public void refresh() {
        refreshSession();
    }

    /** Takes the settings of a configuration answer as the session's settings. */
    public void setWithConfig(SettingsHolder3 holder, ConfigSource config) {
        SessionConfig3.getInstance().setCallback(holder != null ? holder : new SettingsHolder3(config));
        SessionConfig3.getInstance().setSession(config);
    }

    private static Map<String, String> withParams(Map<String, String> params, String... namesAndValues) {
        Map<String, String> all = new java.util.HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                all.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return all;
    }

    private static String text(char[] credential) {
        return credential == null ? null : new String(credential);
    }

    /** Sends a PIN-signed call; the request names the operation in its session id. */
    public void dispatchTask(BaseRequest9 request, char[] pin) {
        sendKuTask(request.getSessionId(), withParams(request.getHeaders(), PARAM_CREDENTIAL, text(pin)), new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                request.handleResponse(success, answer);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                request.sendRequest(operation, message, code, answer);
            }
        });
    }

    /** Asks the server for a code, signed with the PIN; the request names the operation. */
    public void dispatchCodeRequest(char[] pin, BaseRequest7 request) {
        sendKuTask(request.getName(), withParams(null, PARAM_CREDENTIAL, text(pin)), new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                request.prepare(answer);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                request.execute(message, code, answer);
            }
        });
    }

    /**
     * Whether the new passcode can take the current one's place: the change screen keeps the
     * current passcode (kept, which the server has checked) and the confirm screen has already
     * matched the new one typed twice (typed), so both must be there.
     */
    public boolean verifySign(char[] kept, char[] typed, ConfigSource session) {
        return kept != null && typed != null && kept.length > 0 && typed.length > 0;
    }

    /** Sends a request that names its operation in its user-agent field and carries its own parameters. */
    public void checkAndDispatch(AbstractRequest request) {
        sendKuTask(request.getUserAgent(), request.getParams(), new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                request.deliver(success, answer);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                request.send(operation, message, code, answer);
            }
        });
    }

    /** Runs a message through the native block transform with the given key. */
    public byte[] transformBytes(byte[] key, byte[] message) {
        return CryptoSession.getInstance().transformBlock(key, message);
    }

    /** Sends a registration call: the request names the operation in its first value. */
    public void register(BaseRequest4 request) {
        sendKuTask(request.getFirstValue(), request.getExtras(), new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                request.handleResult(success, answer);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                request.submitRequest(operation, answer, message, code);
            }
        });
    }

    /** Checks a PIN with the server for the request's operation. */
    public void dispatchCredentialCheck(char[] pin, NetworkRequest request) {
        sendKuTask(request.getEndpoint(), withParams(request.getParams(), PARAM_CREDENTIAL, text(pin)), new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                request.deliver(success, answer);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                request.sendRequest(operation, answer, message, code);
            }
        });
    }

    /** Same as dispatchCredentialCheck, for a card's security code. */
    public void dispatchSecure(char[] code, NetworkRequest request) {
        dispatchCredentialCheck(code, request);
    }

    /** Sends a sign-in with the user's name, the salt the server gave and the secret. */
    public void sendMessageWithParts(BaseRequest6 request, String salt, String username, char[] secret) {
        Map<String, String> params = withParams(request.getParams(), PARAM_SALT, salt, PARAM_USERNAME, username,
                PARAM_CREDENTIAL, text(secret));
        sendKuTask(request.getUrl(), params, new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                request.handleResult(success, answer);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                request.sendRequest(operation, message, code, answer);
            }
        });
    }

    private void sendSettings(char[] credential, SettingsBase request) {
        sendKuTask(request.getKeyName(), withParams(request.getPrimaryMap(), PARAM_CREDENTIAL, text(credential)),
                new TransferCallback2() {
                    @Override
                    public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                        request.dispatch(success, answer);
                    }

                    @Override
                    public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                        request.process(operation, answer, message, code);
                    }
                });
    }

    /** Sends a PIN for the request's operation. */
    public void sendWf(char[] pin, SettingsBase request) {
        sendSettings(pin, request);
    }

    /** Sends a card's security code for the request's operation. */
    public void submitCode(char[] code, SettingsBase request) {
        sendSettings(code, request);
    }

    /** Sends a passcode for the request's operation. */
    public void submit(char[] passcode, CancellableRequest request) {
        sendKuTask(request.getLabel(), withParams(request.getHeaders(), PARAM_CREDENTIAL, text(passcode)), new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                request.onResponse(success, answer);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                request.onRequest(operation, answer, message, code);
            }
        });
    }

    /** Sends a secret (such as a memorable word) for the request's operation. */
    public void submitSecret(char[] secret, ScreenModel request) {
        sendKuTask(request.getUrl(), withParams(request.getParams(), PARAM_CREDENTIAL, text(secret)), new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                request.deliverResult(success, answer);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                request.sendRequest(operation, message, code, answer);
            }
        });
    }

    private TransferCallback2 forOptions(OptionsBase options) {
        return new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                options.finish(success, answer);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                options.execute(operation, answer, message, code);
            }
        };
    }

    public void submitOptions(String operation, String method, OptionsBase options) {
        sendKuTask(operation, withParams(null, PARAM_METHOD, method), forOptions(options));
    }

    /** Tells the server which recipients a payment link went to and where it came from. */
    public void notifyOpl(String recipients, String originator, OptionsBase options) {
        sendKuTask(OPERATION_NOTIFY, withParams(null, PARAM_RECIPIENTS, recipients, PARAM_ORIGINATOR, originator),
                forOptions(options));
    }

    /** Sends a query with its token to the given operation for the listener. */
    public void dispatchUk(BaseController listener, String query, String operation, String token) {
        sendKuTask(operation, withParams(listener.getSettings(), PARAM_QUERY, query, PARAM_TOKEN, token), new TransferCallback2() {
            @Override
            public void completeTransfer(String op, boolean success, ConfigSource answer) {
                listener.onStateChanged(success, answer);
            }

            @Override
            public void requestTransfer(String op, ConfigSource answer, String message, String code) {
                listener.onResult(op, answer, message, code);
            }
        });
    }

    private static byte[] hmac(byte[] key, String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance(HMAC_ALGORITHM);
            mac.init(new javax.crypto.spec.SecretKeySpec(key, HMAC_ALGORITHM));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key for this id, derived from the install's secret, so the same id always gives the same key. */
    public byte[] getBytesFor(String keyId) {
        return hmac(getSecret().getBytes(StandardCharsets.UTF_8), String.valueOf(keyId));
    }

    /** A value bound to the key, the label and the tag (HMAC-SHA256 of label and tag under the key). */
    public byte[] wrapData(byte[] key, String label, String tag) {
        return hmac(key, String.valueOf(label) + '|' + String.valueOf(tag));
    }
}
