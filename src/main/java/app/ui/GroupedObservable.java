package app.ui;

public final class GroupedObservable<K, T> extends KeyedSingle<K, T> {

    public final GroupedUnicastSubscriber<T, K> source;

    protected GroupedObservable(K key, GroupedUnicastSubscriber<T, K> source) {
        super(key);
        this.source = source;
    }

    public static <T, K> GroupedObservable<K, T> create(K key, int bufferSize, GroupedMapSubscriber<?, K, T> parent, boolean delayError) {
        return new GroupedObservable<K, T>(key, new GroupedUnicastSubscriber<T, K>(bufferSize, parent, key, delayError));
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        source.subscribe(s);
    }

    public void onNext(T value) {
        source.onNext(value);
    }

    public void onError(Throwable e) {
        source.onError(e);
    }

    public void onComplete() {
        source.onComplete();
    }
}
