package app.ui;

// Receives the answer to a request for the outstanding requests.
public interface ValueCallback4 {
    void onResult(String value, ResultWrapper result);
}
