/*
 * Declares what a presenter can ask of the registration form: binding, a radio-group title choice,
 * three labelled inputs with their text, per-field error display, the terms checkbox, the continue
 * button's enabled and loading states, and navigation to the terms or login screens.
 */
package app.ui;

import android.widget.RadioGroup;

// The registration details screen (title, names, mobile, terms) as DetailsFormPresenter drives it.
public interface RegistrationView2 extends ResultCallback25<PaymentCallbacks> {

    void bindViews();

    void bindListeners();

    void hideKeyboard();

    RadioGroup getRadioGroup();

    int getRadioCount();

    String getRadioLabel(int index);

    void selectRadio(int index);

    void highlightRadio(int top, int bottom);

    void showChooseTitleDialog();

    LabeledInputLayout getFirstNameLayout();

    LabeledInputLayout getSurnameLayout();

    LabeledInputLayout getMobileInputLayout();

    String getFirstName();

    String getSurname();

    String getMobileNumber();

    int getMobileFieldId();

    void fillField(String text, ClearEditText field);

    void clearFocusById(int viewId);

    /**
     * Errors are shown and cleared per field by passing the field's layout object itself.
     */
    void showFieldError(LabeledInputLayout field);

    void clearFieldError(LabeledInputLayout field);

    boolean isTermsChecked();

    void setTermsChecked(boolean isChecked);

    void setTermsAccepted(boolean accepted);

    void focusTermsCheckBox();

    void focusContinueButton();

    void setContinueEnabled(boolean enabled);

    void setContinueLoading(boolean isLoading);

    void openTermsScreen();

    void openLoginScreen();
}
