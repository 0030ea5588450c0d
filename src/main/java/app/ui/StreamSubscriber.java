package app.ui;

public interface StreamSubscriber<T> {
    public abstract void onItem(T t);

    public abstract void complete();

    public abstract void onError(Throwable e);

    public abstract void onSubscribe(SubscriptionImpl<T> subscription);
}
