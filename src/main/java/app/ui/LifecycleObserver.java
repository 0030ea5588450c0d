package app.ui;

public interface LifecycleObserver<T> extends Tracker<T> {

    public void onStart();
    public void onStop();
    public void onRetry();

}
