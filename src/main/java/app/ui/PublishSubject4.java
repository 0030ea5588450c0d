/*
 * Relays one upstream's signals to a copy-on-write array of AtomicSubscriber3 entries. Writers
 * replace the whole array by compareAndSet, while readers iterate a snapshot. The array becomes
 * the TERMINATED sentinel on completion, error or disposal, and from then on add refuses new
 * entries. At that same moment, the shared parent slot is cleared, but only if it still points at
 * this instance.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject4<T> implements Observer<T>, StateListener2 {
    public static final AtomicSubscriber3[] EMPTY_SUBSCRIBERS = new AtomicSubscriber3[0];
    /**
     * Empty like EMPTY_SUBSCRIBERS, but a separate instance. The code compares by identity, which
     * is how "no subscribers yet" is told apart from "terminated".
     */
    public static final AtomicSubscriber3[] TERMINATED = new AtomicSubscriber3[0];
    /**
     * Shared slot that compareAndSet(this, null) clears only while it still holds this instance,
     * leaving any newer occupant alone.
     */
    public final AtomicReference<PublishSubject4<T>> parent;
    public final AtomicBoolean once;
    public final AtomicReference<AtomicSubscriber3<T>[]> subscribers;
    public final AtomicReference<StateListener2> upstream;

    public PublishSubject4(AtomicReference<PublishSubject4<T>> atomicReference) {
        this.upstream = new AtomicReference<>();
        this.parent = atomicReference;
        this.subscribers = new AtomicReference<>(EMPTY_SUBSCRIBERS);
        this.once = new AtomicBoolean();
    }

    @Override
    public void onSubscribe(StateListener2 stateListener2) {
        DisposableHelper.set(this.upstream, stateListener2);
    }

    @Override
    public void onNext(T t) {
        // Iterates the array read at this moment, so entries added during the loop miss this item
        // and removed ones may still receive it.
        for (AtomicSubscriber3<T> onNext : this.subscribers.get()) {
            onNext.subscriber.onNext(t);
        }
    }

    @Override
    public void onComplete() {
        this.parent.compareAndSet(this, null);
        // Swapping in TERMINATED before notifying means the current entries each get exactly one
        // onComplete, and later add calls return false.
        for (AtomicSubscriber3<T> atomicSubscriber : this.subscribers.getAndSet(TERMINATED)) {
            atomicSubscriber.subscriber.onComplete();
        }
    }

    @Override
    public void onError(Throwable th) {
        this.parent.compareAndSet(this, null);
        AtomicSubscriber3<T>[] atomicSubscriberArr = this.subscribers.getAndSet(TERMINATED);
        // With no subscribers the error would be lost, so in that case it goes to
        // ErrorReporter2.report instead.
        if (atomicSubscriberArr.length != 0) {
            for (AtomicSubscriber3<T> atomicSubscriber : atomicSubscriberArr) {
                atomicSubscriber.subscriber.onError(th);
            }
            return;
        }
        ErrorReporter2.report(th);
    }

    @Override
    public void dispose() {
        // The plain get skips the write when already terminated. getAndSet then lets only the one
        // caller that actually switched the array clear the parent slot and dispose the upstream.
        if (this.subscribers.get() != TERMINATED && this.subscribers.getAndSet(TERMINATED) != TERMINATED) {
            this.parent.compareAndSet(this, null);
            DisposableHelper.dispose(this.upstream);
        }
    }

    @Override
    public boolean isDisposed2() {
        // True after disposal and also after onComplete or onError, because all three install
        // TERMINATED.
        return this.subscribers.get() == TERMINATED;
    }

    /**
     * Copies the current array with one extra slot and retries until compareAndSet succeeds. For
     * example, [a, b] becomes [a, b, c]. It returns false once terminated, so the caller knows the
     * entry will never receive signals.
     */
    public boolean add(AtomicSubscriber3<T> atomicSubscriber) {
        AtomicSubscriber3[] atomicSubscriber3Arr;
        AtomicSubscriber3[] atomicSubscriber3Arr2;
        do {
            atomicSubscriber3Arr = (AtomicSubscriber3[]) this.subscribers.get();
            if (atomicSubscriber3Arr == TERMINATED) {
                return false;
            }
            int length = atomicSubscriber3Arr.length;
            atomicSubscriber3Arr2 = new AtomicSubscriber3[(length + 1)];
            System.arraycopy(atomicSubscriber3Arr, 0, atomicSubscriber3Arr2, 0, length);
            atomicSubscriber3Arr2[length] = atomicSubscriber;
        } while (!this.subscribers.compareAndSet(atomicSubscriber3Arr, atomicSubscriber3Arr2));
        return true;
    }

    /**
     * Removes only the first entry equal to the argument, retrying on a compareAndSet race. An
     * empty array, which includes TERMINATED, or an entry not found ends the call with no change.
     */
    public void remove(AtomicSubscriber3<T> atomicSubscriber) {
        AtomicSubscriber3[] atomicSubscriber3Arr;
        AtomicSubscriber3[] atomicSubscriber3Arr2;
        do {
            atomicSubscriber3Arr = (AtomicSubscriber3[]) this.subscribers.get();
            int length = atomicSubscriber3Arr.length;
            if (length != 0) {
                int i = 0;
                // -1 marks "not found"; it is copied into i when the scan ends without a match.
                int i2 = -1;
                while (true) {
                    if (i >= length) {
                        i = i2;
                        break;
                    } else if (atomicSubscriber3Arr[i].equals(atomicSubscriber)) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i >= 0) {
                    if (length == 1) {
                        // Going from one entry to none reuses the shared EMPTY_SUBSCRIBERS, never
                        // TERMINATED, so add keeps working afterward.
                        atomicSubscriber3Arr2 = EMPTY_SUBSCRIBERS;
                    } else {
                        atomicSubscriber3Arr2 = new AtomicSubscriber3[(length - 1)];
                        // Copies around index i. For example, removing b from [a, b, c] with i = 1
                        // copies [a], then the one element after b, giving [a, c].
                        System.arraycopy(atomicSubscriber3Arr, 0, atomicSubscriber3Arr2, 0, i);
                        System.arraycopy(atomicSubscriber3Arr, i + 1, atomicSubscriber3Arr2, i, (length - i) - 1);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } while (!this.subscribers.compareAndSet(atomicSubscriber3Arr, atomicSubscriber3Arr2));
    }
}
