/*
 * Callback that receives a disposable, records it in the owner's shared subscriptions and
 * subscribes the waiting subscriber together with them.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public class LockReleasingConsumer implements ThrowingConsumer<StateListener2> {
    public final AtomicBoolean running;
    public final Subscriber2 lock;
    public final RefCountSource owner;

    public LockReleasingConsumer(RefCountSource owner, Subscriber2 subscriber, AtomicBoolean running) {
        this.owner = owner;
        this.lock = subscriber;
        this.running = running;
    }

    @Override
    public void accept(StateListener2 disposable) {
        try {
            this.owner.subscriptions.add(disposable);
            this.owner.subscribeWithComposite(this.lock, this.owner.subscriptions);
        } finally {
            this.owner.lock.unlock();
            this.running.set(false);
        }
    }
}
