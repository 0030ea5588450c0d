/*
 * Adapts a single-value result observer to a completion-only observer: subscriptions and errors
 * pass straight through, and a successful value is dropped and reported as completion.
 */
package app.ui;

public final class CompletingObserver<T> implements ResultObserver<T> {
    public final CompletionObserver observer;

    public CompletingObserver(CompletionObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        this.observer.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(T t) {
        // The value t is never read; the wrapped observer only learns that the call succeeded.
        this.observer.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        this.observer.onError(th);
    }
}
