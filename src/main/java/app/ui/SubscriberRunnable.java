/*
 * Runnable that, when run, signals completion to the wrapped observer by calling onComplete. Any
 * exception from that call propagates to the caller.
 */
package app.ui;

public final class SubscriberRunnable<T> implements ThrowingRunnable {
    public final Observer<T> subscriber;

    public SubscriberRunnable(Observer<T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() throws Exception {
        subscriber.onComplete();
    }
}
