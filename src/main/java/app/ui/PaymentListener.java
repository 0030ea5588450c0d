package app.ui;

/**
 * A listener to handle the payment events.
 */
public interface PaymentListener {
    void start();
    void onNotice(String message, String enable);
    void onRangeChanged(int i, int endBalance);
    void onPaymentDetails(String str, String message, boolean view, boolean refresh, boolean backStack, boolean animation);
    void onStep(int step);
    void onResult(Boolean isForeground);
    void onDone();
    void onCount(int count);
    void onMessage(String s, String message);
    void onErrorCode(int erorCode);
    void onCancelled();
    void onProgressUpdated(int progress , int progressMax);
    void onVisibilityChanged(boolean visibility);
    void onStateChanged(boolean visibility);
    void onFinished();
    void onStarted();

}
