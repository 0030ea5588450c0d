package app.ui;

/**
 * The empty subscription handed to a subscriber that is finished before it starts; some sources
 * hand it to their observers as the empty Disposable too. Operators reach the helpers under several
 * class names, each a subclass of this one.
 */
public class EmptySubscription implements ResultSink2<Object>, StateListener2 {

    public static final EmptySubscription INSTANCE = new EmptySubscription();

    protected EmptySubscription() {
    }

    @Override
    public void request(long n) {
        SubscriptionHelper.validate(n);
    }

    @Override
    public void cancel() {
        // Nothing to cancel.
    }

    @Override
    public void dispose() {
        // Nothing to release.
    }

    @Override
    public boolean isDisposed2() {
        return true;
    }

    @Override
    public int resolveState(int mode) {
        // Only asynchronous fusion is possible: there is never a value to poll.
        return mode & StatusCodes.STATUS_PENDING;
    }

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matches(Object first, Object second) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // Always empty.
    }

    public static void error(Throwable e, Subscriber2<?> subscriber) {
        subscriber.onSubscribe(INSTANCE);
        subscriber.onError(e);
    }

    public static void complete(Subscriber2<?> subscriber) {
        subscriber.onSubscribe(INSTANCE);
        subscriber.onComplete();
    }
}
