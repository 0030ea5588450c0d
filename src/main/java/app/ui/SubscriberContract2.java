/*
 * Subscriber callbacks for disposal state, error, completion, subscription and producer hand-off;
 * no per-item callback is declared.
 */
package app.ui;

public interface SubscriberContract2 {

    boolean isDisposed2();

    void onError(Throwable throwable);

    void onComplete();

    void onSubscribe(StateListener2 stateListener);

    void onSetProducer(CancellableAction action);
}
