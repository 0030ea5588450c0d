package app.ui;

public class SafeConsumerObserver implements CompletionObserver {
    public final DoOnEventCompletable parent;
    public final CompletionObserver downstream;

    public SafeConsumerObserver(DoOnEventCompletable parent, CompletionObserver completionObserver) {
        this.parent = parent;
        this.downstream = completionObserver;
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        this.downstream.onSubscribe(disposable);
    }

    @Override
    public void onError(Throwable th) {
        try {
            this.parent.onEvent.accept(th);
        } catch (Throwable th2) {
            ExceptionUtils.rethrowFatal(th2);
            th = new CompositeException(th, th2);
        }
        this.downstream.onError(th);
    }

    @Override
    public void onComplete() {
        try {
            this.parent.onEvent.accept(null);
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            this.downstream.onError(th);
            return;
        }
        this.downstream.onComplete();
    }
}
