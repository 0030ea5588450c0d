/*
 * Subscribes to the upstream source with each downstream observer wrapped in a
 * ForwardingObserver4, keeping the item type T.
 */
package app.ui;

public final class ReplayMapper<T>
    extends AbstractSource<T, T> {

    public ReplayMapper(Source2<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> t) {
        source.subscribe(new ForwardingObserver4<T>(t));
    }
}
