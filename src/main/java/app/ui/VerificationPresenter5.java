package app.ui;

/**
 * Drives the speedy-registration fast-track screen: the user types the activation code and a UK
 * mobile number, and the verify button sends the screen's request; once it is answered the user
 * goes on to confirm the account.
 */
public class VerificationPresenter5 extends ActionHandler3 implements ConfirmationView, Listener6 {
    // The entered values are kept with the request's store so the following screens find them.
    private static final String KEY_ACTIVATION_CODE = "activationCode";
    private static final String KEY_MOBILE_NUMBER = "mobileNumber";

    private final RequestBuilder11 store;
    private final ScreenView20 view;
    private String activationCode = "";
    private String mobileNumber = "";

    public VerificationPresenter5(RequestBuilder11 store, ScreenView20 view) {
        super(store, view);
        this.store = store;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.onRefresh();
        view.setClickable(false);
    }

    // The activation code as typed.
    @Override
    public void showMessage(String code) {
        activationCode = code == null ? "" : code;
        view.setSelected(false);
        updateVerifyButton();
    }

    // The mobile number as typed.
    @Override
    public void showError(String number) {
        mobileNumber = number == null ? "" : number;
        view.setActive(false);
        updateVerifyButton();
    }

    // Focus on the mobile number field; leaving it checks the number.
    @Override
    public void setProgressVisible(boolean hasFocus) {
        if (!hasFocus && !mobileNumber.isEmpty()) {
            view.setActive(!isMobileNumberValid());
        }
    }

    // Focus on the activation code field; leaving it checks that a code was typed.
    @Override
    public void setButtonEnabled(boolean hasFocus) {
        if (!hasFocus) {
            view.setSelected(activationCode.isEmpty() && !mobileNumber.isEmpty());
        }
    }

    // The verify button.
    @Override
    public void hideLoading() {
        if (!isMobileNumberValid() || activationCode.isEmpty()) {
            view.setActive(!isMobileNumberValid());
            view.setSelected(activationCode.isEmpty());
            return;
        }
        view.setLoading(true);
        store.putString(KEY_ACTIVATION_CODE, activationCode);
        store.putString(KEY_MOBILE_NUMBER, mobileNumber);
        store.applyConfig(this);
    }

    @Override
    public void onBackPressed() {
        view.onCloseRequested();
    }

    // Coming back to the screen: the transition is played forward again and the number field has the focus.
    @Override
    public void setConfirmEnabled(boolean returning) {
        if (returning) {
            view.setReverseTransition(false);
            view.onReset();
        }
    }

    // The request was answered.
    @Override
    public void onCancel() {
        view.setLoading(false);
        view.showProgress();
    }

    // The request failed.
    @Override
    public void onEvent(String operation, ResultWrapper result) {
        view.setLoading(false);
        handleResult2(operation, result);
    }

    private boolean isMobileNumberValid() {
        return PhoneNumbers.isNationalNumber(mobileNumber);
    }

    private void updateVerifyButton() {
        view.setClickable(!activationCode.isEmpty() && isMobileNumberValid());
    }
}
