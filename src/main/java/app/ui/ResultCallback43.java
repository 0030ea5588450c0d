/*
 * Callback contract for a result, a load, a completion and two separate error paths.
 */
package app.ui;

public interface ResultCallback43 {
    void onResult(boolean z, Object obj);

    void onLoaded(AtomicObserver atomicObserver);

    void onComplete(boolean z, ObserverTask observerTask);

    void onError(Throwable th);

    void onFatalError(Throwable th);
}
