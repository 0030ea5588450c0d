package app.ui;

/**
 * Receives account results for a LoginPresenter: filters them, shows them in a carousel with the
 * last item selected, and makes the list visible. Data messages go to handleResult2.
 */
public class ReceiverAdapter implements ResultCallback2 {
    public final LoginPresenter owner;
    public final boolean replay;
    public final boolean retain;

    public ReceiverAdapter(LoginPresenter loginPresenter, boolean replay, boolean retain) {
        this.owner = loginPresenter;
        this.replay = replay;
        this.retain = retain;
    }

    public void onResponse(AccountList payload) {
        AccountList filtered = LoginPresenter.applyFilterItems(owner, payload);
        // Uses the last index as the position, so an empty filtered list passes -1 here and to
        // selectItem.
        LoginPresenter.getView(owner).showAccountCarousel(filtered, replay, retain, filtered.getItems().size() - 1, true, LoginPresenter.isFlagEnabled(owner));
        LoginPresenter.selectItem(owner, filtered, filtered.getItems().size() - 1);
        LoginPresenter.getView(owner).setListVisible(true);
    }

    public void onData(String message, ResultWrapper result) {
        this.owner.handleResult2(message, result);
    }
}
