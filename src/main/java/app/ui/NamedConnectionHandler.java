package app.ui;

// Answers the download of one statement item: marks it fetched, or hands the failure to the presenter.
public class NamedConnectionHandler implements EventListener4 {
    public final MessageListPresenter presenter;
    public final UserProfile item;

    public NamedConnectionHandler(MessageListPresenter presenter, UserProfile item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onEventReceived(String requestId, ResultWrapper result) {
        presenter.handleResult2(requestId, result);
    }

    @Override
    public void onErrorCode(String code) {
        item.setLoggedIn(true);
        MessageListPresenter.getView(presenter).showContent();
    }
}
