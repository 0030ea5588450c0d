/*
 * Emits a single Boolean about the source's items and the target object; each subscription
 * attaches a ValueSubscriber4, carrying the observer and the target, to the wrapped source.
 */
package app.ui;

public final class ObservableMatch<T> extends Observable3<Boolean> implements SourceProvider2<T> {
    public final Source<T> source;
    public final Object target;

    public ObservableMatch(Source<T> source2, Object obj) {
        this.source = source2;
        this.target = obj;
    }

    @Override
    public Source<T> asSource() {
        return this.source;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super Boolean> resultObserver) {
        this.source.subscribe(new ValueSubscriber4(resultObserver, this.target));
    }
}
