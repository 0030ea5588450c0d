package app.ui;

/** Observes the fallback completable after a timeout and passes its outcome to the original observer. */
public class ErrorCallbackAdapter implements CompletionObserver {
    public final TimeoutRunnable upstream;

    public ErrorCallbackAdapter(TimeoutRunnable upstream) {
        this.upstream = upstream;
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        this.upstream.analytics.isPaused(disposable);
    }

    @Override
    public void onError(Throwable e) {
        this.upstream.analytics.dispose();
        this.upstream.observer.onError(e);
    }

    @Override
    public void onComplete() {
        this.upstream.analytics.dispose();
        this.upstream.observer.onComplete();
    }
}
