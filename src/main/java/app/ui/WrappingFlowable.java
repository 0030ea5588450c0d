/*
 * Subscribes to the wrapped source with each subscriber wrapped in a SerializedSubscriber, so
 * every signal reaches it through that wrapper.
 */
package app.ui;

public final class WrappingFlowable<T> extends SourceWrapper2<T,T> {
    public WrappingFlowable(FlowSource<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        source.subscribe(new SerializedSubscriber<T>(s));
    }
}
