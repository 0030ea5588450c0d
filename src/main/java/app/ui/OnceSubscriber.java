/*
 * One of several observers that share a done flag and a disposable group: whichever terminal
 * signal first flips the flag disposes the group and forwards to downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceSubscriber implements CompletionObserver {

    public final TimedSubscription parent;

    public final DisposableGroup set;

    public final AtomicBoolean done;

    public final CompletionObserver downstream;

    public OnceSubscriber(TimedSubscription parent, DisposableGroup set, AtomicBoolean done, CompletionObserver observer) {
        this.parent = parent;
        this.set = set;
        this.done = done;
        this.downstream = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        set.isPaused(d);
    }

    @Override
    public void onComplete() {
        if (done.compareAndSet(false, true)) {
            set.dispose();
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (done.compareAndSet(false, true)) {
            set.dispose();
            downstream.onError(e);
        } else {
            // Errors that arrive after the flag is set are reported globally, while late
            // completions are dropped silently.
            ErrorReporter2.report(e);
        }
    }
}
