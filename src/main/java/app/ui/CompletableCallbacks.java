package app.ui;

/**
 * A completion-only source that calls the given callbacks as its upstream's signals pass:
 * on subscription, error, completion, after termination and on dispose.
 */
public final class CompletableCallbacks extends ObservableBase {

    public final ResultListener32 source;
    public final ThrowingConsumer<? super StateListener2> onNextConsumer;
    public final ThrowingConsumer<? super Throwable> onErrorConsumer;
    /** Runs when the upstream completes. */
    public final ThrowingRunnable onSubscribeAction;
    /** Runs when the upstream terminates either way. */
    public final ThrowingRunnable onCompleteAction;
    /** Runs after the terminal signal has gone downstream. */
    public final ThrowingRunnable onDisposeAction;
    /** Runs when the downstream disposes. */
    public final ThrowingRunnable action;

    public CompletableCallbacks(ResultListener32 source, ThrowingConsumer<? super StateListener2> onSubscribe,
                                ThrowingConsumer<? super Throwable> onError, ThrowingRunnable onComplete,
                                ThrowingRunnable onTerminate, ThrowingRunnable onAfterTerminate,
                                ThrowingRunnable onDispose) {
        this.source = source;
        this.onNextConsumer = onSubscribe;
        this.onErrorConsumer = onError;
        this.onSubscribeAction = onComplete;
        this.onCompleteAction = onTerminate;
        this.onDisposeAction = onAfterTerminate;
        this.action = onDispose;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {
        source.onResult(new CallbackCompletable(this, observer));
    }
}
