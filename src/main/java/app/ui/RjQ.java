package app.ui;

public final class RjQ<T> extends SourceWrapper2<T, T> {
    public final ThrowingFunction<? super Throwable, ? extends Publisher2<? extends T>> L;
    public final boolean Q;

    public RjQ(Publisher2<T> source,
            ThrowingFunction<? super Throwable, ? extends Publisher2<? extends T>> fallback, boolean delayError) {
        super(source);
        L = fallback;
        Q = delayError;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        ErrorResumeObserver parent = new ErrorResumeObserver<>(subscriber, L, Q);
        subscriber.onSubscribe(parent.arbiter);
        super.source.subscribe(parent);
    }
}
