/*
 * For each subscriber, subscribes a SingleValueSubscriber2 built from that subscriber and the
 * stored value to the wrapped source. provide returns the same source and value as a ScalarSource,
 * passed through the assembly hook.
 */
package app.ui;

public final class JustPublisher<T> extends AbstractObservable<T> implements ValueProvider2<T> {

    public final Publisher2<T> source;

    public final T value;

    public JustPublisher(Publisher2<T> source, T value) {
        this.source = source;
        this.value = value;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> s) {
        source.subscribe(new SingleValueSubscriber2<T>(s, value));
    }

    @Override
    public Flowable<T> provide() {
        return ErrorReporter2.onFlowableAssembly(new ScalarSource<T>(source, value));
    }
}
