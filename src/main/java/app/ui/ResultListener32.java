package app.ui;

public abstract interface ResultListener32
{

    public abstract void onResult(CompletionObserver p_fwkCallback);

    /** The name some operators use for onResult. */
    default void subscribe(CompletionObserver observer) {
        onResult(observer);
    }
}
