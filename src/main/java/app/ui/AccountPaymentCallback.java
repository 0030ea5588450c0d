package app.ui;

// Answer to the payout of one funded account while the registration is cancelled: the account is
// then empty, and the presenter goes on with the next funded account or the cancellation itself.
public class AccountPaymentCallback implements EventSink {
    public final PaymentPresenter2 presenter;
    public final String accountNumber;

    public AccountPaymentCallback(PaymentPresenter2 presenter, String accountNumber) {
        this.presenter = presenter;
        this.accountNumber = accountNumber;
    }

    @Override
    public void onMessage(String requestType, ResultWrapper wrapper) {
        PaymentPresenter2.continueWith(presenter, false);
        presenter.handleResult2(requestType, wrapper);
    }

    @Override
    public void onDisconnect() {
        PaymentPresenter2.applyAccount(presenter, accountNumber);
        PaymentPresenter2.continueWith(presenter, false);
        presenter.hideProgress();
    }
}
