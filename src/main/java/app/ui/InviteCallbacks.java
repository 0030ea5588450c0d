/*
 * Relays transfer outcomes from a presenter to a ResultCallback27. On completion it fetches with
 * auth, replaces the presenter's cache with a new ResultData built from the data source, and
 * stores that cache. It then hands the cache to onSuccess. On a transfer request it posts with the
 * session and passes the code and response to onFailure.
 */
package app.ui;

import java.util.ArrayList;

public class InviteCallbacks implements TransferCallback2 {
    public final ApiClient3 presenter;
    public final ResultCallback27 callback;

    public InviteCallbacks(ApiClient3 presenter, ResultCallback27 callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(final String
                                         invalidResponse, final boolean isCache, final ConfigSource dataSource) {
        ApiClient3.getWithAuth(presenter, StringDecryptor.decryptShift2("", (short) (KeyProvider3.key() ^ 0x5526)), isCache, (short) 0, dataSource);
        // The cache is replaced before it is read, so every getCache call below sees this new
        // ResultData.
        ApiClient3.setCache(presenter, new ResultData(dataSource, false));
        ArrayList<String> names = ApiClient3.getCache(presenter).getNames();
        ApiClient3.getCache(presenter).setNames(names);
        ApiClient3.storeCache(presenter, ApiClient3.getCache(presenter));
        callback.onSuccess(ApiClient3.getCache(presenter));

    }

    @Override
    public void requestTransfer(final String readableError, final ConfigSource source, final String code, final String readablePath) {
        ResultWrapper response = ApiClient3.postWithSession(presenter, readableError, code, source, readablePath);
        callback.onFailure(code, response);
    }
}
