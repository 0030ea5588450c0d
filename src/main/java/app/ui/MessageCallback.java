/*
 * Adapts transfer callbacks to a result listener on behalf of the settings manager. When a
 * transfer completes, the response is recorded and turned into new media settings. Those settings
 * are stored on the manager and then handed to the listener's onFailure. When a transfer is
 * requested, the request is wrapped and passed on with its storage id, unless the flag asks for
 * empty settings instead.
 */
package app.ui;

public class MessageCallback implements TransferCallback2 {
    public final boolean useEmptySettings;
    public final SettingsManager2 manager;
    public final ResultCallback45 listener;

    public MessageCallback(SettingsManager2 service, ResultCallback45 resultCallback45, boolean bool) {
        this.manager = service;
        this.listener = resultCallback45;
        this.useEmptySettings = bool;
    }

    @Override
    public void completeTransfer(String name, boolean status, ConfigSource response) {
        SettingsManager2.executeRequestOf(this.manager, StringDecoder.decodeText("", (short) (SeedGenerator2.nextInt() ^ 0x101)), status, (short) 0, response);
        SettingsManager2.setAccount(this.manager, new MediaSettings(response));
        // The account is read back from the manager after it is set, and is both stored and passed
        // to the listener.
        SettingsManager2.storeAccountOf(this.manager, SettingsManager2.getAccount(this.manager));
        this.listener.onFailure(SettingsManager2.getAccount(this.manager));
    }

    @Override
    public void requestTransfer(String name, ConfigSource json, String storageId, String slotId) {
        ResultWrapper ev = SettingsManager2.wrapResult(this.manager, name, storageId, json, slotId);
        // When the flag is set, the wrapped result is still built but is not passed on, and the
        // listener gets new empty settings instead.
        if (this.useEmptySettings) {
            this.listener.onFailure(new MediaSettings());
        } else {
            this.listener.onResult(storageId, ev);
        }
    }
}
