/*
 * Forwards session responses to an AuthPresenter through its static getStore and getView
 * accessors. On failure it sets a store flag to true, shows the returned accounts and dismisses
 * loading. On a result it dismisses loading and passes the message on to handleResult2.
 */
package app.ui;

public class SessionCallbackAdapter2 implements ResponseCallback12 {

    public final AuthPresenter callback;

    public SessionCallbackAdapter2(AuthPresenter authPresenter) {
        this.callback = authPresenter;
    }

    @Override
    public void onFailure(AccountList bundles) {
        AuthPresenter.getStore(callback).setAttribute(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0xf52), (short) (SeedGenerator2.nextInt() ^ 0x6cfd)), true);
        AuthPresenter.getView(callback).showAccountType(bundles);
        AuthPresenter.getView(callback).dismissLoading();
    }

    @Override
    public void onResult(String msg, ResultWrapper Result) {
        // Loading is dismissed before handleResult2 runs, so whatever that shows is not covered by
        // the loader.
        AuthPresenter.getView(callback).dismissLoading();
        callback.handleResult2(msg, Result);
    }

}
