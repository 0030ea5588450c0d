package app.ui;

public interface LifecycleListener extends ResultCallback25<LifecycleEvent> {

    public void onShown();
    public void onHidden();

}
