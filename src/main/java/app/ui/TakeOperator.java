/*
 * Wraps a source so that each subscriber is attached upstream through a BufferedObserver2, which
 * receives the downstream observer and the stored limit.
 */
package app.ui;

public final class TakeOperator<T> extends AbstractFlowable<T, T> {
    public final int limit;

    public TakeOperator(Source2<T> source, int i) {
        super(source);
        this.limit = i;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        super.source.subscribe(new BufferedObserver2<>(observer, this.limit));
    }
}
