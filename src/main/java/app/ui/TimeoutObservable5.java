/*
 * Operator that, on each subscribe, subscribes the upstream source with a wrapper that carries the
 * downstream observer and the stored timeout value.
 */
package app.ui;

public final class TimeoutObservable5<T> extends AbstractSource<T, T> {
    public final long timeout;

    public TimeoutObservable5(Source2<T> source, long timeoutValue) {
        super(source);
        this.timeout = timeoutValue;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        super.source.subscribe(new SkipSubscriber2<>(observer, this.timeout));
    }
}
