package app.ui;

/**
 * A source that is also an observer of the values it emits.
 *
 * @param <T> the type of value received and emitted
 */
public abstract class EventSubject<T> extends Subject<T> implements Observer<T> {

    /**
     * Returns this subject if it is already wrapped, otherwise a serializing wrapper around it.
     */
    public final EventSubject<T> serialized() {
        if (this instanceof SerializedEventSubject) {
            return this;
        }
        return new SerializedEventSubject<>(this);
    }

    public abstract boolean isDone();

    public abstract boolean hasSubscribers();

    public abstract boolean isCancelled();

    public abstract Throwable getError();

}
