/*
 * Callback that receives a single string value through onValue.
 */
package app.ui;

public interface StringListener {
    void onValue(String word);
}
