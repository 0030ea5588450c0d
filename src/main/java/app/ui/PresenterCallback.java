package app.ui;

public interface PresenterCallback<T> {
    void accept(T arg);
}
