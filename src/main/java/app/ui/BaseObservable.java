/*
 * Abstract connectable flow whose subclasses supply connect, which hands the connection handle to
 * a consumer. The helper methods build derived flows from this source through ErrorReporter2
 * wrappers.
 */
package app.ui;

public abstract class BaseObservable<T> extends Flowable<T> {
    public abstract void connect(ThrowingConsumer<? super StateListener2> connection);

    /**
     * Connects with a SubscriptionCapture and returns the handle it captured, so the connection
     * starts at once rather than on subscription.
     */
    public final StateListener2 blockingGet() {
        SubscriptionCapture capture = new SubscriptionCapture();
        connect(capture);
        return capture.captured;
    }

    public Flowable<T> retryOnce() {
        return retryCount(1);
    }

    public Flowable<T> retryWith(int connectionCount, ThrowingConsumer<? super StateListener2> connection) {
        // A count of zero or less connects right away with the given consumer and wraps this
        // source itself; a positive count defers to AutoConnectObservable with that count.
        if (connectionCount <= 0) {
            connect(connection);
            return ErrorReporter2.wrapConnectable(this);
        }
        return ErrorReporter2.wrapFlowable(new AutoConnectObservable<>(this, connectionCount, connection));
    }

    public Flowable<T> cache() {
        return ErrorReporter2.wrapFlowable(new RefCountSource<T>(this));
    }

    public Flowable<T> retryCount(int refCount) {
        return retryWith(refCount, Functions2.noOpConsumer());
    }
}
