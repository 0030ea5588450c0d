/*
 * Callback contract with a single no-argument method, onComplete, for completion notifications.
 */
package app.ui;

public interface CompletionListener2 {

    void onComplete();
}
