package app.ui;

// Answers the download of one statement item: marks it fetched and has the screen fetch its file from
// the address the answer names, or hands the failure to the presenter.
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
        MessageListPresenter.getView(presenter).setCookie(presenter.buildFullText(code), item.getName());
    }
}
