package app.ui;

// Told by ActionHandler5 how a transfer of the session went.
public interface ErrorReporter {
    void onTransferResult(String message, ResultWrapper result);

    void onTransferComplete();
}
