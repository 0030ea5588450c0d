package app.ui;

public abstract interface ResultListener32
{

    public abstract void onResult(CompletionObserver p_fwkCallback);
}
