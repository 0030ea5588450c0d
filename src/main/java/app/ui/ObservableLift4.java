/*
 * Observable stage that, on each subscription, wraps the downstream observer together with the
 * stored action in a TerminalObserver and subscribes that wrapper to the upstream source.
 */
package app.ui;

public final class ObservableLift4<T> extends BaseObservable2<T, T> {
    public final ThrowingRunnable action;

    public ObservableLift4(Source<T> source, ThrowingRunnable action)
    {
        super(source);
        this.action = action;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        super.source.subscribe(new TerminalObserver<>(observer, action)); }
}
