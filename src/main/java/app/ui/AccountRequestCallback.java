/*
 * Bridges transfer requests to a RequestSender3 and reports their results to a StatusCallback5.
 * requestTransfer posts a form built from the alias, URL, preferences and account id, and hands
 * the URL plus that post's result to onResponse. completeTransfer first posts a flagged request
 * carrying the success value, then reports a string read from the preferences.
 */
package app.ui;

public class AccountRequestCallback implements TransferCallback2 {
    public final StatusCallback5 callback;
    public final RequestSender3 repository;

    public AccountRequestCallback(RequestSender3 accountRepository, StatusCallback5 cDADownloadStatementContract) {
        this.repository = accountRepository;
        this.callback = cDADownloadStatementContract;
    }

    @Override
    public void requestTransfer(String projectAlias, ConfigSource securePreferences, String url, String accountId) {
        this.callback.onResponse(url,RequestSender3.postForm(this.repository,projectAlias,url,securePreferences,accountId));
    }

    @Override
    public void completeTransfer(String accountRequestId, boolean success, ConfigSource securePreferences) {
        RequestSender3.postWithFlags(this.repository, StringDecoder.decodeWithSeeds("", (short) (KeySeed.value() ^ 0xffffef31), (short) (KeySeed.value() ^ 0xfffffe66)), success, (short) 0, securePreferences);
        // onFailure runs after the flagged post on every completion, whether success is true or
        // false, and its argument comes from the supplied preferences rather than from the post.
        this.callback.onFailure(securePreferences.getString(StringDecoder.decodeWithSalt("", (short) (KeySeed.value() ^ 0xffff82ce), (short) (KeySeed.value() ^ 0xffffe8e0))));
    }
}
