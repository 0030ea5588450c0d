/*
 * Bridges transfer callbacks onto a GroupDataStore session and an EventSink2. On completion it
 * posts the flag, builds an AccountList from the JSON and makes it the current group. It then
 * applies selections, caches the group and emits it to the callback. A transfer request is
 * forwarded to postRefresh, and its result is stored under the given reference.
 */
package app.ui;

public class LinkCallbackAdapter implements TransferCallback2 {
    public final GroupDataStore session;
    public final EventSink2 callback;

    public LinkCallbackAdapter(GroupDataStore vaultSession, EventSink2 vaultSessionCallback) {
        this.session = vaultSession;
        this.callback = vaultSessionCallback;
    }

    @Override // app.ui.TransferCallback2
    public void completeTransfer(String name, boolean flag, ConfigSource safeJSONObject) {
        GroupDataStore.postFlagged(this.session, StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x5f49)), flag, (short) 0, safeJSONObject);
        // The current group is replaced first, because the selection, caching and emit steps all
        // read it back from the session.
        GroupDataStore.setCurrentGroup(this.session, new AccountList(safeJSONObject));
        GroupDataStore.applySelections(this.session, GroupDataStore.getCurrentGroup(this.session));
        GroupDataStore.cacheGroup(this.session, GroupDataStore.getCurrentGroup(this.session));
        this.callback.onEvent(GroupDataStore.getCurrentGroup(this.session));
    }

    @Override // app.ui.TransferCallback2
    public void requestTransfer(String id, ConfigSource safeJSONObject, String reference, String extra) {
        this.callback.putResult(reference, GroupDataStore.postRefresh(this.session, id, reference, safeJSONObject, extra));
    }
}
