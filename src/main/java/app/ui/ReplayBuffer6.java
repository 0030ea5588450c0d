/*
 * Singly linked replay buffer of notifications. The AtomicReference value is the head, a node
 * whose successor holds the first stored item, and tail is the last node. onNext, onError and
 * complete append nodes wrapped by transform. Subclasses trim through evictOverflow, dropHead or
 * skip, and readers unwrap with leaveValue. onSubscribe replays from a cursor kept in the
 * subscription's value and uses its counter so one caller drains at a time.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ReplayBuffer6<T> extends AtomicReference<ValueRef> implements Subscriber3<T> {

    private static final long serialVersion = 2346567790059478686L;

    public int size;
    public ValueRef tail;

    public ReplayBuffer6() {
        // Head and tail start as the same empty node, with size 0.
        ValueRef tailRef = new ValueRef(null);
        tail = tailRef;
        set(tailRef);
    }


    public final void dropHead() {
        ValueRef h = get();
        // The old first item's node becomes the new head, and its value is no longer read. This
        // needs at least one item, since n is null otherwise.
        ValueRef n = h.get();

        size--;

        setHead(n);
    }

    @Override
    public final void onSubscribe(SingleValueSubscription<T> s) {
        // Only the caller that moves the counter up from 0 drains, and later callers just raise it
        // so the loop runs again.
        if (s.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;

        for (;;) {

            ValueRef index = (ValueRef) s.getValue();
            // A null cursor means a new subscriber, which starts from the current head.
            if (index == null) {
                index = get();
                s.value = index;
            }

            while (true) {
                if (s.isDisposed2()) {
                    return;
                }
                ValueRef v = index.get();
                if (v != null) {
                    Object o = leaveValue(v.value);

                    // accept returns true on a terminal notification, so the cursor is cleared and
                    // draining stops.
                    if (NotificationLite.accept(o, s.subscriber)) {
                        s.value = null;
                        return;
                    } else {
                        index = v;
                    }
                } else {
                    break;
                }
            }

            s.value = index;

            // For example, if two calls arrived during a pass, the counter is 3 and subtracting 1
            // leaves 2. The loop runs again, and the next subtraction of 2 reaches 0.
            missed = s.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public boolean isComplete() {
        // tail.value is null only while tail is the initial empty node.
        return tail.value != null && NotificationLite.isComplete(leaveValue(tail.value));
    }

    public boolean isError() {
        return tail.value != null && NotificationLite.isError(leaveValue(tail.value));
    }
    public abstract void evictOverflow();

    public void onDone() {
    }

    @Override
    public final void onError(Throwable e) {
        Object o = NotificationLite.error(e);
        append(new ValueRef(transform(o)));
        onDone();
    }

    @Override
    public final void complete() {
        Object o = NotificationLite.complete();
        append(new ValueRef(transform(o)));
        onDone();
    }


    public final void setHead(ValueRef n) {
        set(n);
    }

    public final void append(ValueRef newTail) {
        // The old tail is linked to the new node before tail advances, and size counts the nodes
        // after the head.
        tail.set(newTail);
        tail = newTail;
        size++;
    }

    public final void skip(int num) {
        ValueRef h = get();
        // num must not exceed size, or h becomes null and setHead stores null.
        while (num > 0) {
            h = h.get();
            num--;
            size--;
        }
        setHead(h);
    }

    public Object transform(Object o) {
        return o;
    }

    public Object leaveValue(Object o) {
        return o;
    }

    public final void drainTo(Collection<? super T> output) {
        ValueRef h = get();
        for (;;) {
            h = h.get();
            if (h == null) {
                break;
            }
            Object v = leaveValue(h.value);
            // Stops at the first terminal notification, so output receives only plain values.
            if (NotificationLite.isComplete(v) || NotificationLite.isError(v)) {
                break;
            }
            output.add(NotificationLite.getValue(v));
        }
    }

    @Override
    public final void onNext(T value) {
        Object o = transform(NotificationLite.next(value));
        append(new ValueRef(o));
        // Eviction runs after each value but not after error or completion.
        evictOverflow();
    }
}
