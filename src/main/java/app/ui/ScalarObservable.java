package app.ui;

public final class ScalarObservable<T> extends Observable<T> implements ValueCallable<T> {
    private final T value;

    public ScalarObservable(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        ScalarSubscription2 sd = new ScalarSubscription2<>(observer, value);
        observer.onSubscribe(sd);
        sd.run();
    }

    @Override
    public T call() {
        return value;
    }
}
