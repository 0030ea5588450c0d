/*
 * Callback for a card flow that is either cancelled or completes with a result string and a
 * status.
 */
package app.ui;

public interface CardCallback {
    void onCancel();

    void onComplete(String result, ResultWrapper status);
}
