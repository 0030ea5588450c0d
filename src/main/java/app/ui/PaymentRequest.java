package app.ui;

import android.content.Context;

/**
 * What the session is started with: the application context, the request options and the server
 * configuration, plus the details of the server endpoint the session reports to.
 */
public class PaymentRequest {
    private static Context appContext;

    private final RequestOptions options;
    private final RequestConfig handler;
    private TransactionDetails2 callback;
    private final ApplicationPreferences preferences = new ApplicationPreferences();
    // Off unless the app asks for it: then DeviceId hands out a random id instead of the device's own.
    private boolean randomIdEnabled;

    public PaymentRequest(Context context, RequestOptions options, RequestConfig handler) {
        appContext = context.getApplicationContext();
        this.options = options;
        this.handler = handler;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public RequestOptions getOptions() {
        return options;
    }

    /** The name the crypto session uses for getOptions. */
    public RequestOptions getRequest() {
        return options;
    }

    public RequestConfig getHandler() {
        return handler;
    }

    /** The name some tasks use for getHandler: the server configuration. */
    public RequestConfig getServerConfig() {
        return handler;
    }

    /** The names the upload and web-view code use for getHandler. */
    public RequestConfig getRequestConfig() {
        return handler;
    }

    public RequestConfig getSettings() {
        return handler;
    }

    public int getTimeout() {
        return options.getTimeoutMillis();
    }

    /** True when answers come from a local asset (see RequestOptions) instead of the server. */
    public boolean usesLocalConfig() {
        return options.getLocalConfigAsset() != null;
    }

    /** Local answers are plain JSON; the server's answers come encrypted. */
    public boolean isPlainPayload() {
        return usesLocalConfig();
    }

    /** The name of the asset that holds the local answers. */
    public String getName() {
        return options.getLocalConfigAsset();
    }

    public ApplicationPreferences getPreferences() {
        return preferences;
    }

    public void setCallback(TransactionDetails2 callback) {
        this.callback = callback;
    }

    public TransactionDetails2 getTransactionDetails() {
        return callback;
    }

    public boolean isRandomIdEnabled() {
        return randomIdEnabled;
    }

    /** Whether accessibility (e.g. TalkBack) is on; the device details sent to the server carry it. */
    public boolean isEnabled() {
        android.view.accessibility.AccessibilityManager manager = appContext == null ? null
                : (android.view.accessibility.AccessibilityManager) appContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }
}
