/*
 * Records every signal as a NotificationLite entry in its own list and replays those entries to
 * subscriptions. Each onNext, complete or onError appends an entry and then increments the
 * volatile count, so a reader that sees count c can read the entries below c. onSubscribe runs a
 * drain loop guarded by the subscription's counter, so only one caller replays at a time. Replay
 * resumes from the index saved in the subscription's value.
 */
package app.ui;

import java.util.ArrayList;

public final class ReplayBuffer<T> extends ArrayList<Object> implements Subscriber3<T> {

    private static final long SERIAL_VERSION_ID = 7063189396499112664L;

    public volatile int count;

    public ReplayBuffer(int capacity) {
        super(capacity);
    }

    @Override
    public void onNext(T value) {
        add(NotificationLite.next(value));
        count++;
    }

    @Override
    public void complete() {
        add(NotificationLite.complete());
        count++;
    }

    @Override
    public void onError(Throwable e) {
        add(NotificationLite.error(e));
        count++;
    }

    @Override
    public void onSubscribe(SingleValueSubscription<T> rs) {
        if (rs.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        final Observer<? super T> a = rs.subscriber;

        for (;;) {
            if (rs.isDisposed2()) {
                return;
            }

            int c = count;

            Integer indexObject = (Integer)rs.getValue();
            int index;
            if (indexObject != null) {
                index = indexObject;
            } else {
                index = 0;
            }

            for (; index < c; index++) {
                if (NotificationLite.accept(get(index), a)) {
                    return;
                }

                if (rs.isDisposed2()) {
                    return;
                }
            }


            // Saving the index lets the next drain pass continue where this one stopped instead of
            // replaying from the start.
            rs.value = index;

            // Subtracting the handled misses and looping again if the result is not zero makes
            // sure signals that arrive during replay are also delivered.
            missed = rs.addAndGet(-missed);
            if (missed == 0) {
                return ;
            }
        }
    }
}
