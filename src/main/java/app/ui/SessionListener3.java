/*
 * Reacts to storage events for a session's web bridge: both events mark the bridge active and
 * cancel its timer first. A mount then dispatches the status, while an unmount triggers a
 * disconnect and then sends the status.
 */
package app.ui;

public class SessionListener3 implements Listener7 {
    public final Session2 owner;

    public SessionListener3(Session2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onStorageMounted(StoragePaths status) {
        WebBridge.setActive(owner.bridge, true);
        WebBridge.getTimer(owner.bridge).cancel();
        WebBridge.dispatch(owner.bridge, status);
    }

    @Override
    public void onStorageUnmounted(StoragePaths status) {
        WebBridge.setActive(owner.bridge, true);
        WebBridge.getTimer(owner.bridge).cancel();
        WebBridge.triggerDisconnect(owner.bridge);
        WebBridge.sendStatus(owner.bridge, status);
    }
}
