/*
 * Handles the outcome of a number-verification request for its presenter. Either outcome first
 * clears the view's busy state. Success hands the string and wrapper to the presenter. Failure
 * replaces the presenter's listener with the loader's current state and shows that state's label
 * as an error unless the label is blank.
 */
package app.ui;

public class ViewActionListener implements ResultListener30 {

    public final NumberVerifyPresenter view;

    public ViewActionListener(NumberVerifyPresenter view) {
        this.view = view;
    }

    @Override
    public void onResult(String str, ResultWrapper l) {
        NumberVerifyPresenter.getView(this.view).setBusy(false);
        this.view.handleResult(str, l);
    }

    @Override
    public void onError(PaymentSummary s) {
        NumberVerifyPresenter.getView(this.view).setBusy(false);
        NumberVerifyPresenter presenter = this.view;
        NumberVerifyPresenter.setListener(presenter, AccountSetupPresenter.getCurrentState(NumberVerifyPresenter.getLoader(presenter)));
        if (!AppUtils2.isBlank(NumberVerifyPresenter.getListener(this.view).getLabel())) {
            NumberVerifyPresenter.getView(this.view).showErrorMessage(NumberVerifyPresenter.getListener(this.view).getLabel());
        }
    }
}
