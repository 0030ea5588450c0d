package app.ui;

public class GivingApiHandlerImpl implements TransferCallback2 {
    public final ResultCallback36 callback;
    public final ConfigStore api;

    public GivingApiHandlerImpl(ConfigStore api, ResultCallback36 callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String pageTaskId, boolean hasCause, ConfigSource response) {
        ConfigStore.relayStatus(
                api,
                StringDecryptor.decryptOrAnd(
                        "", (short) (KeySeed.value() ^ 0x7e2f),
                        (short) (KeySeed.value() ^ 0x485d)), hasCause, (short) 0, response);

        callback.onFailure(
                response.getString(
                        StringDecryptor.decryptMix(
                                "", (short) (KeySeed.value() ^ 0xb44))));
    }

    @Override
    public void requestTransfer(String pageTaskId,
                                ConfigSource response,
                                String sessionId,
                                String sourceServer) {
        final ResultWrapper descriptor =
                ConfigStore.relayUpCopy(
                        api, pageTaskId, sessionId, response, sourceServer);

        callback.onResult(sessionId, descriptor);
    }
}
