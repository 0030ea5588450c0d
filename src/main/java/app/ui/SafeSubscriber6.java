package app.ui;

/** A completion-only source that completes instead of failing when the predicate accepts the error. */
public final class SafeSubscriber6 extends ObservableBase {

    public final ResultListener32 source;
    public final ThrowingPredicate<? super Throwable> errorHandler;

    public SafeSubscriber6(ResultListener32 source, ThrowingPredicate<? super Throwable> errorHandler) {
        this.source = source;
        this.errorHandler = errorHandler;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {
        source.onResult(new FallbackObserver2(this, observer));
    }
}
