/*
 * Passes results to the LoginPresenter. Data with its key goes to handleResult2. An account list
 * response sets the view to loading, filters the list, shows it with flags read from the
 * presenter, and selects item 0.
 */
package app.ui;

public class ProfileCallbacks implements ResultCallback2 {
    public final LoginPresenter host;

    public ProfileCallbacks(LoginPresenter host) {
        this.host = host;
    }

    @Override
    public void onData(String string, ResultWrapper result) {
        host.handleResult2(string, result);
    }

    @Override
    public void onResponse(AccountList response) {
        LoginPresenter.getView(host).onLoading();
        AccountList items = LoginPresenter.applyFilterItems(host, response);
        // The flags are read at display time: the server's beta-user state, whether the presenter
        // can proceed and another presenter flag, with 0 as the starting position.
        LoginPresenter.getView(host).showAdapterItems(items, 0,LoginPresenter.getContext(host).getServerInfo().isBetaUser(), LoginPresenter.canProceed(host), false, LoginPresenter.isFlagEnabled(host));
        LoginPresenter.selectItem(host, items, 0);
    }
}
