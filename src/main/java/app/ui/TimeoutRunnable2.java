/*
 * Timeout task that runs at most once against the normal result, guarded by the shared called
 * flag. If the observable has a fallback, the group is cleared and the fallback is subscribed
 * through a ForwardingObserver3 wrapping this runnable; otherwise the group is disposed and the
 * callback gets a TimeoutException.
 */
package app.ui;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeoutRunnable2 implements Runnable {

    public final TimeoutObservable11 task;
    public final AtomicBoolean called;
    public final DisposableGroup timeoutAction;
    public final ResultObserver callback;

    public TimeoutRunnable2(TimeoutObservable11 task,
                            AtomicBoolean called,
                            DisposableGroup timeoutAction,
                            ResultObserver callback) {
        this.task = task;
        this.called = called;
        this.timeoutAction = timeoutAction;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Whichever side sets called first wins; if the normal result already did, the timeout
        // does nothing.
        if (called.compareAndSet(false, true)) {
            if (task.fallback != null) {
                timeoutAction.clear();
                task.fallback.subscribe(new ForwardingObserver3(this));
            } else {
                timeoutAction.dispose();
                callback.onError(new TimeoutException());
            }
        }
    }
}
