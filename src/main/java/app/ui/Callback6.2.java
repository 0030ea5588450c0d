package app.ui;

public interface Callback6<T> {
    void accept(T arg);
}
