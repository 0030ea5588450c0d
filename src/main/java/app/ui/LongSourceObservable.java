/*
 * Turns a source of T into a Long result: each subscription attaches a CountingSubscriber2 to the
 * source, and provide returns a CountingObservable over the same source wrapped by
 * ErrorReporter2.wrap.
 */
package app.ui;

public final class LongSourceObservable<T> extends Observable3<Long> implements ValueProvider2<Long> {
    public final Publisher2<T> source;

    public LongSourceObservable(Publisher2<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super Long> o) {
        this.source.subscribe(new CountingSubscriber2(o));
    }

    @Override
    public Flowable<Long> provide() {
        return ErrorReporter2.wrap(new CountingObservable<>(this.source));
    }
}
