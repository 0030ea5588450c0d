package app.ui;

import java.util.ArrayList;

public final class ReplayBuffer4<T> extends ArrayList<Object> implements
        StreamSubscriber<T> {

    private static final long serialVersionUID = 7063189396499112664L;
    public volatile int count;

    public ReplayBuffer4(int capacityHint) {
        super(capacityHint);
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
    public void replay(SubscriptionImpl<T> value) {
        Subscriber2<? super T> subscriber;
        int tgtIndex;
        synchronized (value) {
            if (value.emitting) {
                value.missed = true;
                return;
            }
            value.emitting = true;
        }
        subscriber = value.actual;
        while (!value.isDisposed()) {
            int upperBound = count;
            Integer idx = (Integer) value.getItem();
            if (idx != null) {
                tgtIndex = idx.intValue();
            } else {
                tgtIndex = 0;
            }
            long requested = value.get();
            long emitted = 0L;
            long source;
            for (source = requested; source != 0L && tgtIndex < upperBound; tgtIndex++) {
                Object obj = get(tgtIndex);
                try {
                    if (NotificationLite.accept(obj, subscriber)) {
                        return;
                    }
                } catch (Throwable t) {
                    ExceptionUtils.rethrowFatal(t);
                    value.cancel();
                    if (!NotificationLite.isError(obj)
                            && !NotificationLite.isComplete(obj)) {
                        subscriber.onError(t);
                    }
                    return;
                }
                if (value.isDisposed()) {
                    return;
                }
                source--;
                emitted++;
            }

            if (emitted != 0L) {
                value.item = tgtIndex;
                if (requested != 0x7fffffffffffffffL) {
                    value.produced(emitted);
                }
            }
            synchronized (value) {
                if (!value.missed) {
                    value.emitting = false;
                    return;
                }
                value.missed = false;
            }
        }
    }
}
