/*
 * Serves TransferCallback2 by delegating to an ApiSession and reporting to a ResultListener9:
 * completeTransfer installs fresh ConsentFlags built from the given config on the session, and
 * requestTransfer runs the session call and passes its result on with that result's footer.
 */
package app.ui;

public class ActionHandler4 implements TransferCallback2 {

    public final ApiSession client;
    public final ResultListener9 listener;

    public ActionHandler4(ApiSession client, ResultListener9 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String key, boolean b, ConfigSource configSource) {
        ConsentFlags handler = new ConsentFlags(configSource);
        // The functional setting is read from the handler still in place before applyHandler swaps
        // it, so that setting carries over to the new flags.
        handler.setFunctional(ApiSession.getHandler(client).isFunctional());
        ApiSession.applyHandler(client, handler);
        this.listener.onResultAvailable(handler);
    }

    @Override
    public void requestTransfer(String modifiedKey, ConfigSource originalObject, String originalKey, String originalSessionKey) {

        ResultWrapper sendResultObject = ApiSession.execute(client, modifiedKey, originalKey, originalObject, originalSessionKey);

        this.listener.onDataAvailable(sendResultObject.getFooter(), sendResultObject);
    }
}
