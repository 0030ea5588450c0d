/*
 * Consumer that adds a StateListener2 to the SharedFlowable's cancelled collection and then
 * subscribes with a guard. Afterwards it always releases the source's lock and clears the busy
 * flag.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReleaseConsumer implements ThrowingConsumer<StateListener2> {

    public final SharedFlowable source;
    public final app.ui.Observer lock;
    public final AtomicBoolean busyFlag;

    public ReleaseConsumer(SharedFlowable source, app.ui.Observer lock, AtomicBoolean busyFlag) {
        this.source = source;
        this.lock = lock;
        this.busyFlag = busyFlag;
    }

    @Override
    public void accept(StateListener2 t) {
        try {
            source.cancelled.add(t);

            source.subscribeWithGuard(lock, source.cancelled);
        } finally {
            // The finally block runs even if subscribeWithGuard throws. This means source.lock is
            // expected to be held already when accept is called.
            source.lock.unlock();
            busyFlag.set(false);
        }
    }
}
