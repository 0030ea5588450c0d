/*
 * Adapts a CompletionObserver to Observer by passing on subscription, error and completion while
 * dropping every item. Downstream learns only that the sequence ended, and how.
 */
package app.ui;

public final class ForwardingObserver8<T> implements Observer<T> {
    public final CompletionObserver downstream;

    public ForwardingObserver8(CompletionObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        this.downstream.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
