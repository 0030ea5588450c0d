/*
 * Forwards connection callbacks to a menu presenter: a connection puts the presenter's view into
 * its loading state, and a message goes with its result to the presenter's handleError.
 */
package app.ui;

public class MenuConnectionListener implements ConnectionListener {
    public final MenuPresenter presenter;

    public MenuConnectionListener(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnected(ResultWrapper result) {
        MenuPresenter.getView(this.presenter).onLoading();
    }

    @Override
    public void onMessage(String message, ResultWrapper result) {
        this.presenter.handleError(message, result);
    }
}
