/*
 * Listener for a finish signal and for items, each given as text with a ResultWrapper.
 */
package app.ui;

public interface ResultListener {
    void onFinish();

    void onItem(String text, ResultWrapper resultWrapper);
}
