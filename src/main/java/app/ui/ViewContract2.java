/*
 * Lists what an implementing screen must offer on top of ResultCallback25<FormView>: field
 * setters, show-and-clear error calls, dialogs, terms checkbox control and date handling.
 */
package app.ui;

import android.widget.RadioGroup;

import java.util.Date;

// The personal details screen of registration as SignUpDetailsPresenter drives it.
public interface ViewContract2 extends ResultCallback25<FormView> {
    void dismissDialog();

    /**
     * Seven methods return values: this one, getRadioGroup, getTitleText, isEmailIconClicked,
     * getStartDate, getTodayDate and isTermsChecked. All the others are void.
     */
    int getSelectedIndex();

    void scrollToBottom();

    void showIdentityCheckDialog();

    void setNextEnabled(boolean enabled);

    /**
     * The email, middle name, date of birth, surname and first name fields each have a show method
     * and a clear method for their error.
     */
    void showEmailError();

    void clearEmailError();

    void clearMiddleNameError();

    void showMiddleNameError();

    void openIdentityScreen();

    void setMiddleName(String editorContent);

    void setFlagValue(boolean q);

    RadioGroup getRadioGroup();

    void selectTitle(int n);

    String getTitleText(int n);

    void showDobError();

    boolean isEmailIconClicked(float n, int startY);

    void showCalendarIcon();

    void setSurname(String editorContent);

    void showSurnameError();

    void showProgress();

    /**
     * Terms can be set from a boolean or through checkTerms and uncheckTerms, and read back with
     * isTermsChecked.
     */
    void setTermsChecked(boolean checked);

    Date getStartDate();

    Date getTodayDate();

    void setDobText(String editorContent);

    void setFirstName(String editorContent);

    void showFirstNameError();

    void clearFocusOnParent();

    void clearFirstNameError();

    void showEmailInfoIcon();

    void showEmailHint();

    boolean isTermsChecked();

    void setEmail(String string);

    void clearDobError();

    void selectGender(int n);

    void setupListeners();

    void parseDate(String s);

    void checkTerms();

    void setupTermsLink();

    void uncheckTerms();

    void clearSurnameError();

    void focusNextButton();

    void initViews();

    /**
     * Takes two ints, whereas parseDate takes a string and setDobText sets the shown text
     * directly.
     */
    void onDateChanged(int n, int n2);

    void showDatePicker();

    void showEmailInfoDialog();

    void showLoading();

    void setMiddleNameVisible(boolean visible);
}
