/*
 * Result callback that can be copied, asked whether it is disposed, and wired to a state listener
 * and a cancellable emitter.
 */
package app.ui;

public interface ValueSubscriber2<T> extends ResultCallback17<T> {
    ValueSubscriber2<T> copy();

    boolean isDisposed2();

    void subscribeTo(StateListener2 listener);

    void setEmitter(CancellableAction action);
}
