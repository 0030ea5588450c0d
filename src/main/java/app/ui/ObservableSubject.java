/*
 * Stands for one keyed group and forwards every emission and subscription to its
 * GroupedFlowSubscriber. create builds that state from the buffer size, parent, key and
 * error-delay flag.
 */
package app.ui;

public final class ObservableSubject<K, T> extends KeyedTask<K, T> {

    public final GroupedFlowSubscriber<T, K> delegate;
    protected ObservableSubject(K key, GroupedFlowSubscriber<T, K> delegate) {
        super(key);
        this.delegate = delegate;
    }

    public static <T, K> ObservableSubject<K, T> create(K key, 
                                                        int bufferSize, 
                                                        GroupByObserver<?, K, T> parent,
                                                        boolean delayError) {
        // The state is tied to this group's key and parent, and each later emit and subscribe call
        // reaches this one instance.
        GroupedFlowSubscriber<T, K> state = new GroupedFlowSubscriber<>(bufferSize, parent, key, delayError);
        return new ObservableSubject<>(key, state);
    }

    public void emitError(Throwable e) {
        delegate.onError(e);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Subscribing hands the observer straight to the shared state, which does the delivery
        // itself.
        delegate.subscribe(observer);
    }

    public void emitComplete() {
        delegate.onComplete();
    }

    public void emitNext(T t) {
        delegate.onNext(t);
    }
}
