package app.ui;

public interface RegistrationView extends ResultCallback25<PlayerView> {
    void clearErrors();

    void showLoading();

    String getPhoneNumber();

    void hideLoading();

    void showKeyboard();

    void showMessage(String message);

    void showTermsPage();

    void hideKeyboard();

    void showSuccess();

    void clearFocus();

    void showProgress();

    void setEnabledState(boolean enabled);

    void showDialog();

    void getFirstName();

    void dismissDialog();

    void showEmptyState();

    void setLabelMargins(int marginStart, int marginEnd);

    void setVisibleState(Boolean visible);
}
