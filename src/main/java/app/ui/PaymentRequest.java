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

    public int getTimeout() {
        return options.getTimeoutMillis();
    }

    /** True when answers come from a local asset (see RequestOptions) instead of the server. */
    public boolean usesLocalConfig() {
        return options.getLocalConfigAsset() != null;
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
}
