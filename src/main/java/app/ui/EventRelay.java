/*
 * Relays transfer results between a GroupDataStore and an ImageCallback. A completed transfer
 * posts its payload to the store and becomes the store's current summary; that summary is applied,
 * a flag attribute is set to true, and the summary is reported to the callback. A requested
 * transfer goes through postUpdate, and its response is passed on with the action type.
 */
package app.ui;

public class EventRelay implements TransferCallback2 {
    public final GroupDataStore connection;
    public final ImageCallback callbacks;

    public EventRelay(GroupDataStore connection, ImageCallback callbacks) {
        this.connection = connection;
        this.callbacks = callbacks;
    }

    @Override
    public void completeTransfer(String label, boolean flag, ConfigSource payload) {
        GroupDataStore.postPayload(connection, StringDecryptor.decryptOrAnd("", (short) (21052 ^ SeedGenerator2.nextInt()), (short) (12442 ^ SeedGenerator2.nextInt())), flag, (short) 0, payload);
        // The summary must be stored before the next two statements, because they read it back
        // from the store rather than using this new ResultLists directly.
        GroupDataStore.setCurrentSummary(connection, new ResultLists(payload));
        GroupDataStore groupDataStore = connection;
        GroupDataStore.applySummary(groupDataStore, GroupDataStore.getCurrentSummary(groupDataStore));
        boolean isDownloadingLogo = true;
        connection.attributes.put(StringDecryptor.decryptMix("", (short) (-20897 ^ SeedGenerator.seedInt())), isDownloadingLogo);
        callbacks.onImageFailed(GroupDataStore.getCurrentSummary(connection));
    }

    @Override
    public void requestTransfer(String key1, ConfigSource dataSourceWrapper, String actionType, String transactionId) {
        ResultWrapper response = GroupDataStore.postUpdate(connection, key1, actionType, dataSourceWrapper, transactionId);
        callbacks.onImageLoaded(actionType, response);
    }
}
