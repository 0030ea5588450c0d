/*
 * Subscribes to the upstream source by wrapping each downstream subscriber in a
 * BackpressureSubscriber, keeping the item type unchanged.
 */
package app.ui;

public final class CoroutineAdapter<T> extends AbstractFlowableOperator<T, T> {

    public CoroutineAdapter(Publisher2<T> upstream) {
        super(upstream);
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        source.subscribe(new BackpressureSubscriber<T>(s));
    }
}
