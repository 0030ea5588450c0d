package app.ui;

/** Told how a passcode request sent through the session manager ended. */
public interface AccountActions {

    void onCompleted(ResultWrapper result);

    void onFailed(String message, ResultWrapper result);
}
