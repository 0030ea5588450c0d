/*
 * Flowable adapter over a Source. Each subscriber is wrapped in a ValueSubscriber and subscribed
 * to the source, and asSource returns the wrapped source.
 */
package app.ui;

public final class SourceObservable3<T> extends Flowable<T> implements SourceProvider2<T> {
    public final Source<T> source;

    public SourceObservable3(Source<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber2) {
        this.source.subscribe(new ValueSubscriber(subscriber2));
    }

    @Override // app.ui.SourceProvider2
    public Source<T> asSource() {
        return this.source;
    }
}
