/*
 * Stores a Publisher2 together with a long and a default value, and on each subscription wraps the
 * observer in an ElementAtIndexSubscriber over that source. provide hands the same three values to
 * a DelayedSingle wrapped by ErrorReporter2.
 */
package app.ui;

public final class TimedSource<T> extends Observable3<T> implements ValueProvider2<T> {
    public final long delayMillis;
    public final T value;
    public final Publisher2<T> source;

    public TimedSource(Publisher2<T> source, long delayMillis, T  value) {
        this.source = source;
        this.delayMillis = delayMillis;
        this.value = value;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        this.source.subscribe(new ElementAtIndexSubscriber<T>(observer, this.delayMillis, this.value));
    }

    @Override
    public Flowable<T> provide() {
        return ErrorReporter2.wrap(new DelayedSingle<T>(this.source, this.delayMillis, this.value));
    }
}
