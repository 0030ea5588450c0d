package app.ui;

public class MessageRouter implements ReplyCallback {

    public final AuthPresenter owner;

    public MessageRouter(AuthPresenter authPresenter) {
        this.owner = authPresenter;
    }

    @Override
    public void notifyWithPayload(String message, ResultWrapper loadedContent) {
        AuthPresenter.getView(this.owner).dismissLoading();
        if (!(AppUtils2.isBlank(loadedContent.getFooter()) || !AppUtils2.entries.contains(loadedContent.getFooter()))) {
            AuthPresenter.getView(this.owner).showError(loadedContent.getMessage());
        } else {
            this.owner.onRequest(message, loadedContent);
        }
    }

    @Override
    public void cancel(String cause) {
        if (!AppUtils2.isBlank(cause)) {
            AuthPresenter.getView(this.owner).showError(cause);
        } else {
            this.owner.onMessage(AuthPresenter.getSecondaryValue(this.owner));
        }
    }
}
