package app.ui;

/**
 * Interface with a registration call that takes a mobile string and a callback, plus onCancel.
 */
public interface StatusListener {
    void onRegister(String mobile, ResultWrapper registrationCallback);

    void onCancel();
}
