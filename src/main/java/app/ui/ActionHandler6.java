/*
 * Routes a result back to an amount presenter. A message with its response wrapper hides the
 * loading view and goes to the presenter's error handling. An account list is shown by the view
 * together with the two texts fixed at construction.
 */
package app.ui;

public class ActionHandler6 implements ResponseCallback12 {

    public final AmountPresenter2 presenter;

    public final String primaryText;

    public final String secondaryText;

    public ActionHandler6(AmountPresenter2 amountPresenter, String primaryText, String secondaryText) {
        this.presenter = amountPresenter;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public void onResult(String str, ResultWrapper lVar) {
        AmountPresenter2.getView(this.presenter).hideLoading();
        this.presenter.handleError(str, lVar);
    }

    @Override
    public void onFailure(AccountList ahVar) {
        // True only when the API config is disabled and the presenter reports busy; it is passed
        // as the last argument to showAccountList.
        boolean z = !AmountPresenter2.getApi(this.presenter).getConfig().isEnabled() && AmountPresenter2.isBusy(this.presenter);
        AmountPresenter2.getApi(this.presenter).storeValue(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 8145)), Boolean.valueOf(true));
        AmountPresenter2.getView(this.presenter).showAccountList(this.primaryText, this.secondaryText, ahVar, z);
    }
}
