/*
 * Consumer that hands each subscription it receives to the safe observer as its resource; the
 * parent is stored but accept does not use it.
 */
package app.ui;

public class SubscriptionConsumer implements ThrowingConsumer<StateListener2> {
    public final CallableSingle parent;
    public final SafeObserver observer;

    public SubscriptionConsumer(CallableSingle callableObserver, SafeObserver safeObserver) {
        this.parent = callableObserver;
        this.observer = safeObserver;
    }

    @Override
    public void accept(StateListener2 subscription) {
        this.observer.setResource(subscription);
    }
}
