/*
 * Adapts transfer callbacks to a result callback through the API client. completeTransfer sends a
 * ping and then reports failure for every outcome. requestTransfer sends a tagged request and
 * passes the version and response wrapper to onLoaded.
 */
package app.ui;

public class ResultForwarder3 implements TransferCallback2 {

    public final ApiClient2 dataSource;
    public final ResultCallback37 callback;

    public ResultForwarder3(ApiClient2 dataSource, ResultCallback37 callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String transactionId, boolean success, ConfigSource extra) {
        ApiClient2.sendPing(dataSource);
        callback.onFailed();
    }

    @Override
    public void requestTransfer(String jwtResponse, ConfigSource callback, String version, String extra) {
        // Here callback is the ConfigSource parameter, which shadows the field; the result
        // callback is reached through this.callback.
        ResultWrapper resultWrapper = ApiClient2.sendTaggedU(dataSource, jwtResponse, version, callback, extra);
        this.callback.onLoaded(version, resultWrapper);
    }
}
