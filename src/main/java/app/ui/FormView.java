/*
 * Lists the calls the personal details form forwards, almost all as user input rather than display
 * commands. Focus handlers for the name and email fields carry the focus state and the field's
 * current text, and radio selections pass the checked id. The remaining calls cover loading,
 * submit, visibility and dialog state and opening a link. The three value-returning calls,
 * isValid, isAmountValid and compareDates, answer validation questions for the screen.
 */
package app.ui;

import java.util.Date;

// What the personal details screen of registration reports to its presenter (SignUpDetailsPresenter).
public interface FormView extends Marker19 {
    void start();

    void onBackPressed();

    void setEnabled(Boolean expanded);

    void onTitleSelected(int selectedId);

    void onGenderSelected(int selectedId);

    void onFirstNameFocusChanged(boolean hasFocus, String value);

    void onMiddleNameFocusChanged(boolean hasFocus, String value);

    void onSurnameFocusChanged(boolean hasFocus, String value);

    void onEmailFocusChanged(boolean hasFocus, String value);

    void onEmailTextChanged(String value, boolean hasFocus);

    boolean onEmailTouched(boolean hasFocus, int action, float rawX);

    /**
     * Takes a mode, a position and two integer bounds and answers with a boolean; it is declared
     * beside onEmailTouched, which passes a raw x coordinate.
     */
    boolean checkRange(int mode, float position, int limit, int margin);

    void showAlert(boolean skipValidation, String dateOfBirth);

    void showPage(int clickedId);

    void onTermsClicked();

    void onLinkClicked();

    void updateItem(int requestCode, boolean confirmed);

    void showLoading();

    void hideLoading();

    void enableSubmit();

    void refresh();

    void resetState();

    void setVisible(Boolean visible);

    void setChecked(Boolean checked);

    void dismissDialog();

    void openUrl(String title);

    boolean isValid();

    boolean isAmountValid(String value);

    int compareDates(Date from, Date to);
}
