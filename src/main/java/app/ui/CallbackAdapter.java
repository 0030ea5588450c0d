/*
 * Passes the result of a ResultListener29 on to an AutoTopUpPresenter. An error hides the view's
 * progress, removes one navigator attribute and then refreshes the view. A success goes unchanged
 * to handleResult2.
 */
package app.ui;

public class CallbackAdapter implements ResultListener29 {
    public final AutoTopUpPresenter owner;

    public CallbackAdapter(AutoTopUpPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(PaymentRecord2 err) {
        AutoTopUpPresenter.getView(owner).hideProgress();
        AutoTopUpPresenter.getNavigator(owner).removeAttribute(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff4f9)));
        AutoTopUpPresenter.getView(owner).refresh();
    }

    @Override
    public void onSuccess(String message, ResultWrapper billingKeyItems) {
        owner.handleResult2(message, billingKeyItems);
    }
}
