/*
 * Callback that receives a result together with the string key naming it.
 */
package app.ui;

public interface KeyedResultCallback {
    void onResult(String key, ResultWrapper result);
}
