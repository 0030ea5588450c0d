/*
 * Extends ResultCallback17 with a cancellation query, state listeners, a timeout, an executor
 * setter and copying.
 */
package app.ui;

public interface CancellableFuture<T> extends ResultCallback17<T> {
    boolean isCancelled();

    void addListener(StateListener2 listener);

    long getTimeoutMillis();

    void setExecutor(CancellableAction runner);

    CancellableFuture<T> copy();
}
