package app.ui;

public interface ValueSubscriber2<T> extends ResultCallback17<T>, StateListener2 {
    ValueSubscriber2<T> copy();

    void subscribeTo(StateListener2 listener);

    void setEmitter(CancellableAction action);
}
