package app.ui;

public interface LifecycleObserver<T> extends Tracker<T> {

    // Called under these names: the activity's own onStart/onStop are protected lifecycle hooks.
    public void onViewAttached();
    public void refreshStatusCard();
    public void onRetry();

}
