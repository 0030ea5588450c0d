package app.ui;

/** Both an Observable and an Observer: what it receives it passes on to its own observers. */
public abstract class Subject<T> extends Observable<T> implements Observer<T> {

    public abstract boolean isDone();

    public abstract boolean hasValue();

    public abstract boolean isCancelled();

    public abstract Throwable getError();
}
