package app.ui;

public final class SubscribeOnObservable3<T> extends SourceWrapper2<T, T> {
       private final ThrowingConsumer<? super TimerListener> scheduler;
       private final ThrowingLongConsumer errorHandler;
       private final ThrowingRunnable disposable;

       public SubscribeOnObservable3(Flowable<T> source,
                   ThrowingConsumer<? super TimerListener> onSubscribe,
                   ThrowingLongConsumer onRequest,
                   ThrowingRunnable onCancel) {
        super(source);
        this.scheduler = onSubscribe;
        this.errorHandler = onRequest;
        this.disposable = onCancel;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> t) {
        this.source.subscribe(new ConsumerSubscriber<T>(t, scheduler, errorHandler, disposable));
    }

}
