package app.ui;

public final class SafeSubscribeObservable<T> extends AbstractSource<T, T> {

    private final ThrowingConsumer<? super StateListener2> onSubscribe;

    private final ThrowingRunnable scheduler;

    public SafeSubscribeObservable(Observable<T> source, ThrowingConsumer<? super StateListener2> onSubscribe, ThrowingRunnable onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.scheduler = onDispose;
    }

    @Override
    protected void subscribeActual(Observer<? super T> t) {
        source.subscribe(new CallbackObserver3<>(t, onSubscribe, scheduler));
    }
}
