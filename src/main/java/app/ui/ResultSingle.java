package app.ui;

/** Base of the subjects that keep what they received for late observers (async, publish, value). */
public abstract class ResultSingle<T> extends Observable<T> implements Observer<T> {

    public abstract boolean hasObservers();

    public abstract boolean hasComplete();

    public abstract boolean isCancelled();

    public abstract Throwable getError();
}
