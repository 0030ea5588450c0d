package app.ui;

/** An operator over one upstream Source2. */
public abstract class AbstractFlowable<T, U> extends Observable<U> {

    protected final Source2<T> source;

    public AbstractFlowable(Source2<T> source) {
        this.source = source;
    }
}
