/*
 * Receives the end of a load: onReady when it succeeds, onFailure with the cause when it does not.
 */
package app.ui;

public interface LoadCallback {
    void onReady();

    void onFailure(Throwable throwable);
}
