package app.ui;

/**
 * Hands each subscriber, wrapped, to the source.
 *
 * @param <T> the value type
 */
public final class ObservableWrapper3<T> extends Flowable<T> {

    public final ResultListener32 source;

    public ObservableWrapper3(ResultListener32 source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> observer) {
        SubscriberWrapper2<T> writer = new SubscriberWrapper2<T>(observer);
        source.onResult(writer);
    }

}
