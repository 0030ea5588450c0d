/*
 * View contract driven by a presenter. setPresenter routes to attachPresenter by default. The
 * presenter shows progress, the phone form or the helpdesk button, or navigates onward with an
 * AccountList or back home.
 */
package app.ui;

// The update-phone screen as its presenter (PaymentFlowController) drives it.
public interface PaymentView6 extends ResultCallback25<PresenterView5> {

    @Override
    void attachPresenter(PresenterView5 presenter);

    @Override
    default void setPresenter(PresenterView5 presenter) {
        attachPresenter(presenter);
    }

    void bindViews();

    void setupClickListeners();

    void showProgress();

    void showPhoneForm();

    void showHelpdeskButton();

    void openNextScreen(AccountList account);

    void navigateHome();
}
