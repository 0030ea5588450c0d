package app.ui;

/** Watches the other source of a take-until: its first signal ends the main sequence. */
public final class SafeSubscriber2<T, U> implements Observer<U> {

    final WithLatestFromPublisher<T, U> parent;
    final DisposableArray resources;
    final SerializedObserver<T> serial;

    public SafeSubscriber2(WithLatestFromPublisher<T, U> parent, DisposableArray resources, SerializedObserver<T> serial) {
        this.parent = parent;
        this.resources = resources;
        this.serial = serial;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        resources.setIfAbsent(1, d);
    }

    @Override
    public void onNext(U t) {
        resources.dispose();
        serial.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        resources.dispose();
        serial.onError(t);
    }

    @Override
    public void onComplete() {
        resources.dispose();
        serial.onComplete();
    }
}
