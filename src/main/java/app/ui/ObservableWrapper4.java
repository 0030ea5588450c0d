/*
 * Exposes a Source as an Observable. Each subscription wraps the observer in a ResultSubscriber9
 * and subscribes that wrapper to the source, and asSource returns the wrapped source unchanged.
 */
package app.ui;

public final class ObservableWrapper4<T> extends Observable<T> implements SourceProvider2<T> {

    public final Source<T> source;

    public ObservableWrapper4(Source<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new ResultSubscriber9<T>(observer));
    }

    @Override
    public Source<T> asSource() {
        return source;
    }
}
