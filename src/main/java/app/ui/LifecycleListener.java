/*
 * Callback for a ProgressListener result plus show and hide notifications.
 */
package app.ui;

public interface LifecycleListener extends ResultCallback25<ProgressListener> {

    public void onShown();
    public void onHidden();

}
