/*
 * Callback contract for work that ends in either completion or an error, extending
 * UpstreamReceiver.
 */
package app.ui;

public interface CompletionObserver extends UpstreamReceiver {
    void onComplete();

    void onError(Throwable e);
}
