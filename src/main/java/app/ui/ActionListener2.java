package app.ui;

// The answer to the menu's settings form: the list is rebuilt, or the server's error is shown.
public class ActionListener2 implements ConnectionListener {
    public final MenuPresenter presenter;

    public ActionListener2(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnected(ResultWrapper result) {
        MenuPresenter.getView(presenter).hideProgress();
        MenuPresenter.getView(presenter).refreshList();
    }

    @Override
    public void onMessage(String message, ResultWrapper result) {
        MenuPresenter.getView(presenter).hideProgress();
        presenter.handleResult2(message, result);
    }
}
