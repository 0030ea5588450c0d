/*
 * Callback that receives the AppSession2 once a container has been initialized.
 */
package app.ui;

public interface ContainerInitListener {
    void onContainerV4Initialized(AppSession2 appSession2);
}
