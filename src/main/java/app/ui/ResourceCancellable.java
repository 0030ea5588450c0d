package app.ui;

/** The name some resources use for DisposableReference; their hook is called cancelResource. */
public abstract class ResourceCancellable<T> extends DisposableReference<T> {

    private static final long serialVersionUID = 6537757548749041217L;

    public ResourceCancellable(T value) {
        super(value);
    }

    protected abstract void cancelResource(T value);

    @Override
    protected final void onDisposed(T value) {
        cancelResource(value);
    }
}
