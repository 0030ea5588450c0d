package app.ui;

/**
 * The buffer behind a replaying processor: it keeps the signals and replays them to each
 * subscription. Callers reach the methods under several names; the defaults forward them.
 */
public interface StreamSubscriber<T> {
    public abstract void onNext(T t);

    public abstract void complete();

    public abstract void onError(Throwable e);

    public abstract void replay(SubscriptionImpl<T> subscription);

    default void emitItem(T t) {
        onNext(t);
    }

    default void emitError(Throwable e) {
        onError(e);
    }

    default void dispatchTo(SubscriptionImpl<T> subscription) {
        replay(subscription);
    }

    default void onRequested(SubscriptionImpl<T> subscription) {
        replay(subscription);
    }
}
