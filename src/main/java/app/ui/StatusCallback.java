package app.ui;

// Answers of the session status request that ApiClient6.fetchStatus sends through TransferHandler3.
public interface StatusCallback {
    void onResult(ResultWrapper result, ConfigSource source);

    void onResultSent(String target, ResultWrapper result);
}
