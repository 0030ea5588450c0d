/*
 * Wraps a task so it can be switched off before it runs: the inherited boolean starts false,
 * dispose sets it to true, and run checks it once before calling the task.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableRunnable extends AtomicBoolean implements Runnable, StateListener2 {
    private static final long serialVersionUID = -2421395018820541164L;
    public final Runnable task;

    public CancellableRunnable(Runnable task) {
        this.task = task;
    }

    @Override // app.ui.StateListener2
    public boolean isDisposed2() {
        return get();
    }

    @Override // app.ui.StateListener2
    public void dispose() {
        lazySet(true);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The flag is read only here, so a dispose that arrives after this check does not stop a
        // task that has already started.
        if (!get()) {
            this.task.run();
        }
    }
}
