package app.ui;

public final class ErrorResumeFlowable<T> extends SourceWrapper2<T, T> {
    public final ThrowingFunction<? super Throwable, ? extends Publisher2<? extends T>> resumeFunction;
    public final boolean delayError;

    public ErrorResumeFlowable(Publisher2<T> source,
            ThrowingFunction<? super Throwable, ? extends Publisher2<? extends T>> fallback, boolean delayError) {
        super(source);
        resumeFunction = fallback;
        this.delayError = delayError;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        ErrorResumeObserver parent = new ErrorResumeObserver<>(subscriber, resumeFunction, delayError);
        subscriber.onSubscribe(parent.arbiter);
        super.source.subscribe(parent);
    }
}
