/*
 * Adapts a Publisher2 to Observable2. Each subscriber is wrapped in a SafeSubscriber3 before
 * subscribing to the source, and provide returns a ScalarSource over that source passed through
 * the ErrorReporter2 assembly hook.
 */
package app.ui;

public final class WrappedObservable4<T> extends Observable2<T> implements ValueProvider2<T> {

    public final Publisher2<T> source;

    public WrappedObservable4(Publisher2<T> source) {
        this.source = source;
    }

    @Override
    public Flowable<T> provide() {
        return ErrorReporter2.onAssembly(new ScalarSource<>(this.source, null));
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        this.source.subscribe(new SafeSubscriber3<>(observer));
    }
}
