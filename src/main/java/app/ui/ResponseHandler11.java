package app.ui;

// The answer to the menu's code request: the items are shown again, or the server's error.
public class ResponseHandler11 implements ResultCallbacks3 {
    public final MenuPresenter presenter;

    public ResponseHandler11(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ServerSettings content) {
        MenuPresenter.getView(presenter).hideProgress();
        MenuPresenter.getView(presenter).showItems();
    }

    @Override
    public void onFailure(String message, ResultWrapper result) {
        MenuPresenter.getView(presenter).hideProgress();
        presenter.handleResult2(message, result);
    }
}
