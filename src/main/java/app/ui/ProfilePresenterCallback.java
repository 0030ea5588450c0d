/*
 * Routes callback results back to a SessionPresenter5: results go to handleResult, and failures
 * store a flag in the presenter's repository before passing the AccountList to the navigator along
 * with the presenter's client id.
 */
package app.ui;

public class ProfilePresenterCallback implements ResponseCallback12 {
    public final SessionPresenter5 presenter;

    public ProfilePresenterCallback(SessionPresenter5 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(String key, ResultWrapper value) {
        presenter.handleResult(key, value);
    }

    @Override
    public void onFailure(AccountList title) {
        // The attribute is stored first, so it is already set when onItemSelected runs.
        SessionPresenter5.getRepository(presenter).setAttribute(StringDecryptor.decryptMagic("", (short) (RandomSource.nextInt() ^ 10751)), true);
        SessionPresenter5.getNavigator(presenter).onItemSelected(SessionPresenter5.getClientId(presenter), title);
    }
}
