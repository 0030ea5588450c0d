/*
 * Callback contract for a string result with its ResultWrapper, and for PaymentSession status
 * updates.
 */
package app.ui;

public interface MessageListener2 {
    void onMessage(String arg1, ResultWrapper arg2);

    void onStatus(PaymentSession arg1);
}
