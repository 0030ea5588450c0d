/*
 * Forwards only the first terminal signal from several competing sources to a shared delegate.
 * Sibling observers share the done flag and the disposable group. The winner flips done, disposes
 * the group to stop the others, then signals. Later errors go to ErrorHooks, and later completions
 * are dropped.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceObserver implements CompletionObserver {

    public final AmbArray upstream;
    public final AtomicBoolean done;
    public final DisposableGroup disposable;
    public final CompletionObserver delegate;

    public OnceObserver(AmbArray upstream, AtomicBoolean done, DisposableGroup disposable, CompletionObserver delegate) {
        this.upstream = upstream;
        this.done = done;
        this.disposable = disposable;
        this.delegate = delegate;
    }

    @Override
    public void onError(Throwable t) {
        if (done.compareAndSet(false, true)) {
            disposable.dispose();
            delegate.onError(t);
        } else {
            ErrorHooks.onUnhandledError(t);
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Hands each subscription to the shared group, so the winner's dispose reaches every
        // source.
        disposable.isPaused(d);
    }

    @Override
    public void onComplete() {
        if (done.compareAndSet(false, true)) {
            disposable.dispose();
            delegate.onComplete();
        }
    }
}
