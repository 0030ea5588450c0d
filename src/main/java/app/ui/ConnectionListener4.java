package app.ui;

// Answer to the pocket detail's page request: the accounts go to the presenter, a server
// message to its common result handling.
public class ConnectionListener4 implements ChatListener2 {

    public final PaymentPresenter presenter;

    public ConnectionListener4(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessage(String message, ResultWrapper result) {
        presenter.handleResult2(message, result);
    }

    @Override
    public void onStatus(AccountsResponse response) {
        PaymentPresenter.dispatchResponse(presenter, response);
    }
}
