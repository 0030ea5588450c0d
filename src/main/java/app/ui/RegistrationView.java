/*
 * Contract for the phone number registration screen. The presenter uses it to show or hide
 * loading, progress, dialogs and errors, to move the keyboard and focus, to read the entered
 * number, and to set visibility, enabling and label margins.
 */
package app.ui;

// The phone number screen of registration as PhoneEntryPresenter drives it.
public interface RegistrationView extends ResultCallback25<PhoneEntryController> {
    void showLoading();

    void hideLoading();

    void hideKeyboard();

    void showKeyboard();

    String getPhoneNumber();

    void showMessage(String message);

    void clearErrors();

    void clearFocus();

    void getFirstName();

    void showDialog();

    void showEmptyState();

    /**
     * Takes a boxed Boolean, so a caller can pass null as well as true or false.
     */
    void setVisibleState(Boolean visible);

    void setEnabledState(boolean enabled);

    void setLabelMargins(int marginStart, int marginEnd);

    void showTermsPage();

    void showProgress();

    void showSuccess();

    void dismissDialog();
}
