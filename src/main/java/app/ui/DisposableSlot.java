package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a resource that is created once by trySubscribe and disposed
 * together with this slot.
 */
public abstract class DisposableSlot extends AtomicReference<StateListener2>
implements StateListener2 {


    public DisposableSlot() {
        super(ResultSource2.emptyDisposable);
    }

    protected abstract StateListener2 createResource(AbstractScheduler s, CompletionObserver onDismiss);

    /**
     * Creates the resource on the given scheduler and atomically stores it in
     * this slot; the resource is disposed if the slot changed meanwhile.
     * @param scheduler the scheduler to call createResource on
     */
    public void trySubscribe(AbstractScheduler scheduler, CompletionObserver onDismiss) {
        StateListener2 current = get();
        if (current == ResultSource2.completedDisposable) {
            return;
        }
        if (current != ResultSource2.emptyDisposable) {
            return;
        }

        StateListener2 next = createResource(scheduler, onDismiss);

        if (!compareAndSet(ResultSource2.emptyDisposable, next)) {
            next.dispose();
        }
    }

    @Override
    public void dispose() {
        StateListener2 disposed = ResultSource2.completedDisposable;
        StateListener2 current;
        do {
            current = get();
            if (current == ResultSource2.completedDisposable) {
                return;
            }
        } while (!compareAndSet(current, disposed));
        if (current != ResultSource2.emptyDisposable) {
            current.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return get().isDisposed2();
    }
}
