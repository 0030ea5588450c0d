/*
 * Adds repeat, cache and blocking-capture helpers on top of Observable, all built on the abstract
 * subscribeActual. The repeat methods wrap this source in a CountdownSubscriber and cache wraps it
 * in a SharedFlowable, each through ErrorReporter2.
 */
package app.ui;

public abstract class ObservableBase2<T> extends Observable<T> {
    /**
     * A count of zero or less subscribes right away with the given scheduler and returns a
     * connectable wrapper of this source instead of counting down.
     */
    public Observable<T> repeatN(int times, ThrowingConsumer<? super StateListener2> scheduler) {
        if (times <= 0) {
            subscribeActual(scheduler);
            return ErrorReporter2.wrapConnectable(this);
        }
        return ErrorReporter2.wrap(new CountdownSubscriber<T>(this, times, scheduler));
    }

    public abstract void subscribeActual(ThrowingConsumer<? super StateListener2> observer);

    public Observable<T> repeatOnce() {
        return repeatCount(1);
    }

    public Observable<T> cache() {
        return ErrorReporter2.wrap(new SharedFlowable<T>(this));
    }

    public Observable<T> repeatCount(int times) {
        return repeatN(times, Functions2.noOpConsumer());
    }

    /**
     * subscribeActual is called directly, so the result is whatever SubscriptionCapture holds once
     * that call returns.
     */
    public final StateListener2 blockingGet() {
        SubscriptionCapture observer = new SubscriptionCapture();
        subscribeActual(observer);
        return observer.captured;
    }
}
