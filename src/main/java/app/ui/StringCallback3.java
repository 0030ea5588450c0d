/*
 * Callback that receives a single string result.
 */
package app.ui;

public interface StringCallback3 {
    void onResult(String value);
}
