/*
 * Subscription handle that links one observer to a MulticastProcessor2 and holds a single value
 * slot; disposing it marks it cancelled and removes it from the processor.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class SingleValueSubscription<T> extends AtomicInteger implements StateListener2 {

    private static final long serialVersionUID = 2728361546769921047L;
    public final MulticastProcessor2<T> source;
    public final Observer<? super T> subscriber;
    public Object value;
    public volatile boolean cancelled;

    public SingleValueSubscription(MulticastProcessor2<T> p, Observer<? super T> subscriber) {
        source = p;
        this.subscriber = subscriber;
    }

    @Override
    public void dispose() {
        // The volatile flag turns repeated sequential dispose calls into no-ops, so
        // removeSubscriber runs only on the first one.
        if (!cancelled) {
            cancelled = true;

            source.removeSubscriber(this);
        }
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    /**
     * Unchecked cast: a value of the wrong type shows up as a ClassCastException where the caller
     * uses the result.
     */
    @SuppressWarnings("unchecked")
    public <U> U getValue() {
        return (U) value;
    }

}
