package app.ui;

public interface Subscriber2<T> {

    void onSubscribe(TimerListener subscription);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
