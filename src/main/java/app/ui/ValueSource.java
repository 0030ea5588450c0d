/*
 * Observable that subscribes each incoming observer to the wrapped source through a ValueObserver
 * carrying the stored value, and exposes that source through asSource.
 */
package app.ui;

public final class ValueSource<T> extends Observable3<T> implements SourceProvider2<T> {
    public final Source<T> source;
    public final T value;

    public ValueSource(final Source<T> source, final T t) {
        this.source = source;
        this.value = t;
    }

    @Override
    protected void subscribeActual(final ResultObserver<? super T> resultObserver) {
        // Each subscription gets its own ValueObserver, so subscribers share only the stored
        // value.
        this.source.subscribe(new ValueObserver<>(resultObserver, this.value));
    }

    @Override
    public final Source<T> asSource() {
        return this.source;
    }
}
