package app.ui;

/** An operator over one upstream Source. */
public abstract class BaseObservable2<T, R> extends Observable2<R> {

    protected final Source<T> source;

    public BaseObservable2(Source<T> source) {
        this.source = source;
    }
}
