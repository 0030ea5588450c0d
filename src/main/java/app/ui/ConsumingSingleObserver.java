/*
 * Passes each success value to the consumer's predicate callback before relaying it, so downstream
 * gets onSuccess only when that callback returns normally and onError when it throws. Subscription
 * and error signals go straight through.
 */
package app.ui;

public class ConsumingSingleObserver<T> implements ResultObserver<T> {

    public final FilteredObservable5<T> consumer;

    public final ResultObserver<? super T> downstream;

    public ConsumingSingleObserver(FilteredObservable5<T> filteringSingleObserver, ResultObserver<? super T> singleObserver) {
        consumer = filteringSingleObserver;
        downstream = singleObserver;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onSuccess(T t) {
        try {
            consumer.predicate.accept(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            downstream.onError(e);
            // The return stops onSuccess from following onError, so downstream sees exactly one
            // terminal signal.
            return;
        }
        downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }
}
