/*
 * Inner observer that carries one value for a SwitchMapObserver. The first onNext or onComplete
 * asks the parent to emit the stored value with its scheduledTime; the parent emits only if that
 * time is still current. An error goes straight downstream. The done flag drops any later signals,
 * and the atomic emitted flag keeps emit to at most one call to the parent.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimedValueObserver<T, U> extends DisposableHolder<U>
{
    public final SwitchMapObserver<T, U> downstream;
    public final long scheduledTime;
    public final T value;

    public final AtomicBoolean emitted = new AtomicBoolean();

    public boolean done;

    public TimedValueObserver(SwitchMapObserver<T, U> parent, long scheduledTime, T value)
    {
        this.downstream = parent;
        this.scheduledTime = scheduledTime;
        this.value = value;
    }

    @Override
    public void onNext(U t)
    {
        if (done)
        {
            return;
        }
        done = true;
        // onNext disposes this inner subscription before emitting; one item is enough.
        dispose();
        emit();
    }

    @Override
    public void onError(Throwable t)
    {
        if (done)
        {
            // A late error cannot reach downstream any more, so it goes to ErrorReporter2.
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete()
    {
        if (done)
        {
            return;
        }
        done = true;
        emit();
    }

    public void emit()
    {
        if (emitted.compareAndSet(false, true))
        {
            downstream.emitIfCurrent(scheduledTime, value);
        }

    }
}
