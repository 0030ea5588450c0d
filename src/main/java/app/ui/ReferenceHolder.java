package app.ui;

/** The name some resources use for DisposableReference; their hook is called runTask. */
public abstract class ReferenceHolder<T> extends DisposableReference<T> {

    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceHolder(T value) {
        super(value);
    }

    protected abstract void runTask(T value);

    @Override
    protected final void onDisposed(T value) {
        runTask(value);
    }
}
