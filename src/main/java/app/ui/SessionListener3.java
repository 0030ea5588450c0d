package app.ui;

public class SessionListener3 implements Listener7 {
    public final Session2 owner;

    public SessionListener3(Session2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(StoragePaths status) {
        WebBridge.setActive(owner.presenter, true);
        WebBridge.getTimer(owner.presenter).cancel();
        WebBridge.dispatch(owner.presenter, status);
    }

    @Override
    public void onFailure(StoragePaths status) {
        WebBridge.setActive(owner.presenter, true);
        WebBridge.getTimer(owner.presenter).cancel();
        WebBridge.triggerDisconnect(owner.presenter);
        WebBridge.sendStatus(owner.presenter, status);
    }
}
