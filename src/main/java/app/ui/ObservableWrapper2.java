/*
 * Adapts a Publisher3 into an Observable2, wrapping each subscriber in a SafeObserver4 before
 * handing it to source, which getSource exposes.
 */
package app.ui;

public final class ObservableWrapper2<T> extends Observable2<T> implements SourceProvider<T> {
    public final Publisher3<T> source;

    public ObservableWrapper2(Publisher3<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> o) {
        source.subscribe(new SafeObserver4<>(o));
    }

    @Override
    public Publisher3<T> getSource() {
        return source;
    }
}
