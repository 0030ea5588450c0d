package app.ui;

/** The name some resources use for DisposableReference; their hook is called onDispose. */
public abstract class ValueDisposable<T> extends DisposableReference<T> {

    private static final long serialVersionUID = 6537757548749041217L;

    public ValueDisposable(T value) {
        super(value);
    }

    protected abstract void onDispose(T value);

    @Override
    protected final void onDisposed(T value) {
        onDispose(value);
    }
}
