package app.ui;

/**
 * Handles the two transfer callbacks for a session manager. completeTransfer notifies the manager,
 * installs a new ResultLists session built from the config, caches it, saves every listener record
 * for that config into the database, and passes the session to the presenter. requestTransfer
 * passes the presenter the result of updateSecond, keyed by the request id.
 */
public class DataCallbacks implements TransferCallback2 {

    public final SessionManager client;
    public final RecordDatabase listener;
    public final ImageCallback presenter;

    public DataCallbacks(SessionManager client, RecordDatabase listener, ImageCallback presenter) {
        this.client = client;
        this.listener = listener;
        this.presenter = presenter;
    }

    @Override
    public void completeTransfer(String sessionKey, boolean enabled, ConfigSource config) {
        // The new session is set before it is read back for caching and for the presenter, so both
        // steps see the object built from this config.
        SessionManager.notifyTransfer(this.client, StringDecoder.decodeTwoKey("", (short) (SeedSource.value() ^ 0x1e40), (short) (SeedSource.value() ^ 0x4f2b)), enabled, (short) 0, config);
        SessionManager.setSession(this.client, new ResultLists(config));
        SessionManager sessionManager = this.client;
        SessionManager.cacheSession(sessionManager, SessionManager.getSession(sessionManager));

        this.listener.saveAll(SessionManager.getListeners(this.client).getAll(config));
        this.presenter.onImageFailed(SessionManager.getSession(this.client));
    }

    @Override
    public void requestTransfer(String sessionKey, ConfigSource config, String requestId, String payload) {
        this.presenter.onImageLoaded(requestId, SessionManager.updateSecond(this.client, sessionKey, requestId, config, payload));
    }
}
