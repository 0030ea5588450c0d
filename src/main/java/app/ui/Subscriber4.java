package app.ui;

public interface Subscriber4<T> {
    void onSubscribe(Subscription2 s);

    void onNext(T t);

    void onError(Throwable throwable);

    void onComplete();
}
