/*
 * Callback for one asynchronous result: a subscription handle, a success value or error, a
 * disposal check and a cancellable action.
 */
package app.ui;

public interface ResultCallback8<T> {
    boolean isDisposed2();

    void onError(Throwable th);

    void onSuccess(T t);

    void onSubscribe(StateListener2 stateListener2);

    void setCancellable(CancellableAction cancellableAction);
}
