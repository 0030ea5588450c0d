package app.ui;

/** Listener of a form refresh: the form's headers when they arrived, or the failure. */
public interface ResponseCallback2 {
    void onHeaders(ConfigLoader2 formConfig);

    void onError(String message, ResultWrapper result);
}
