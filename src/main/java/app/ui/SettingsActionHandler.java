package app.ui;

/** Receives the answer to switching an automatic top-up off and shows the top-up as it now stands. */
public class SettingsActionHandler implements ResultListener29 {
    public final AutoTopUpPresenter owner;

    public SettingsActionHandler(AutoTopUpPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(PaymentRecord2 record) {
        AutoTopUpPresenter.getView(owner).hideProgress();
        AutoTopUpPresenter.setSelectedTopUp(owner, record);
        AutoTopUpPresenter.showSummaryFor(owner, AutoTopUpPresenter.getSelectedTopUp(owner));
    }

    @Override
    public void onSuccess(String label, ResultWrapper wrapper) {
        owner.handleResult2(label, wrapper);
    }
}
