/*
 * Subscription order: the child receives the parent first, then the other publisher is subscribed,
 * then the source. This means a signal from the other publisher can arrive before the source emits
 * anything.
 */
package app.ui;

public final class TakeUntilOperator2<T, U> extends BaseObservable2<T, T> {

    public final Publisher2<U> other;

    public TakeUntilOperator2(Source<T> source, Publisher2<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> child) {
        SafeSingleObserver2 parent = new SafeSingleObserver2<>(child);
        child.onSubscribe(parent);

        other.subscribe(parent.otherObserver);

        super.source.subscribe(parent);
    }

}
