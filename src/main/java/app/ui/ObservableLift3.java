/*
 * Wraps an upstream source so that each subscriber is fed through a SerialDrainSubscriber that
 * carries the action; here this.source is the action and super.source is the upstream.
 */
package app.ui;

public final class ObservableLift3<T> extends AbstractSource<T, T> {
    public final ThrowingRunnable source;

    public ObservableLift3(Source2<T> source, ThrowingRunnable action) {
        super(source);
        this.source = action;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        super.source.subscribe(new SerialDrainSubscriber<>(observer, this.source));
    }
}
