package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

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

    private static AppSession2 instance;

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

    /** True until a launch of the app has been recorded for this install. */
    public boolean isFirstLaunch() {
        return !prefs.getBoolean(KEY_LAUNCHED, false);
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
}
