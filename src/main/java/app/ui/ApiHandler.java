/*
 * Passes transfer callbacks on to static ApiClient5 helpers, always with the held client. The
 * outcome then goes to the FetchCallback: completeTransfer sends the result and reports a text
 * read from config, and requestTransfer builds a ResultWrapper and hands it over.
 */
package app.ui;

public class ApiHandler implements TransferCallback2 {
    public final ApiClient5 client;
    public final FetchCallback callback;

    public ApiHandler(ApiClient5 client, FetchCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String transferId, boolean success, ConfigSource config) {
        String ref = StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xa3ea), (short)(RandomSource.nextInt() ^ 0xe5b7));
        // The status argument passed here is always zero, and the send happens before onFinished
        // is called.
        ApiClient5.sendResult(client, ref, success, (short)0, config);
        callback.onFinished(config.getString(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0x902a))));
    }

    @Override
    public void requestTransfer(String amount, ConfigSource config, String successMsg, String errorMsg) {
        ResultWrapper out = ApiClient5.buildResult(client, amount, successMsg, config, errorMsg);
        // The success message is passed to onResult as well as into the built result.
        callback.onResult(successMsg, out);
    }

}
