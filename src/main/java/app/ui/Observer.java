package app.ui;

public interface Observer<T> {
    void onSubscribe(StateListener2 s);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
