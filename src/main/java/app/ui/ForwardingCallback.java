/*
 * Relays a payment outcome to TopUpPresenter: success goes to handleResult, while an error clears
 * the loading state, removes a navigator attribute and shows the not-enough-funds message.
 */
package app.ui;

public class ForwardingCallback implements ResultListener29 {
    public final TopUpPresenter owner;

    public ForwardingCallback(TopUpPresenter topUpPresenter) {
        this.owner = topUpPresenter;
    }

    @Override
    public void onError(PaymentRecord2 paymentRecord) {
        TopUpPresenter.getView(this.owner).onLoading();
        TopUpPresenter.getNavigator(this.owner).removeAttribute(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 30451), (short) (SeedGenerator2.nextInt() ^ 20259)));
        TopUpPresenter.getView(this.owner).showNotEnoughFunds();
    }

    @Override
    public void onSuccess(String operation, ResultWrapper apiClientResult) {
        this.owner.handleResult(operation, apiClientResult);
    }
}
