/*
 * Operator whose subscribeActual wraps each subscriber and the mapper in a MapSubscriber2 and
 * subscribes that wrapper to the source, so nothing runs until subscription.
 */
package app.ui;

public final class MapFlowable<T, R> extends BaseObservable2<T, R> {
    public final ThrowingFunction<? super T, ? extends R> mapper;

    public MapFlowable(Source<T> source, ThrowingFunction<? super T, ? extends R> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super R> t) {
    	source.subscribe(new MapSubscriber2<T, R>(t, mapper));
    }
}
