package app.ui;

/**
 * Stands in for the upstream and the downstream of a subscriber that has let go of both, so that
 * late signals go nowhere: subscriptions handed to it are cancelled, errors are reported.
 */
public enum NoOpComponent implements Subscriber2<Object>, Observer<Object>, TimerListener, StateListener2 {
    INSTANCE;

    @SuppressWarnings("unchecked")
    public static <T> Subscriber2<T> asSubscriber() {
        return (Subscriber2<T>) INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <T> Observer<T> asObserver() {
        return (Observer<T>) INSTANCE;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        s.cancel();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        d.dispose();
    }

    @Override
    public void onNext(Object value) {
        // A detached subscriber drops late values.
    }

    @Override
    public void onError(Throwable error) {
        ErrorReporter2.report(error);
    }

    @Override
    public void onComplete() {
        // A detached subscriber ignores a late completion.
    }

    @Override
    public void request(long n) {
        // Nothing upstream to request from.
    }

    @Override
    public void cancel() {
        // Nothing upstream to cancel.
    }

    @Override
    public void dispose() {
        // Nothing to release.
    }

    @Override
    public boolean isDisposed2() {
        return true;
    }
}
