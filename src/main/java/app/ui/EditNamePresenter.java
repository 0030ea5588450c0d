/*
 * Presents and validates a name-editing form. start loads the stored details and the name pattern
 * from the session and fills the view. validateForm re-checks the whole form after each focus
 * change or account-type choice, and reports the outcome through view.setVisible. The setters only
 * store field text, so save writes first, middle and surname into the details object and hands it
 * to the session.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class EditNamePresenter extends ActionHandler3 implements EditCallbacks {

    private ScreenView18 view;
    private Session session;
    private String firstName, middleName, surname;
    private String nameFormat;
    /**
     * Pattern for surnames, computed at construction; nameFormat, used for first and middle names,
     * is only set in start.
     */
    private String surnameFormat = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffab28), (short) (RandomSource.nextInt() ^ 0xffff9db7));
    private AccountInfo4 details;

    public EditNamePresenter(Session repository, ScreenView18 view) {
        super(repository, view);
        this.view = view;
        this.session = repository;
        view.setPresenter(this);
    }

    /**
     * Must be called before any validation: until it runs nameFormat is null, and String.matches
     * with a null pattern throws. Missing details are replaced with an empty AccountInfo4 without
     * validating.
     */
    @Override
    public void start() {
        view.hideKeyboard();
        view.showLoading();
        details = session.fetchNameDetails();

        session.loadToken();
        nameFormat = session.getToken();
        view.setEnabled(session.isEnabled());
        if (details != null) {
            bindDetails();
        } else {
            details = new AccountInfo4();
        }
    }

    /**
     * Each stored value is shown only if non-null. birthDate holds the first name, codeWord the
     * middle name and avatarUrl the surname, matching save; userName is the account-type label.
     */
    private void bindDetails() {
        if (details.getBirthDate() != null)
            view.showTitle(details.getBirthDate());
        if (details.getCodeWord() != null)
            view.showMessage(details.getCodeWord());
        if (details.getAvatarUrl() != null)
            view.showError(details.getAvatarUrl());
        if (details.getUserName() != null)
            selectMatchingItem(details.getUserName());
        validateForm();
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @Override
    public void onAccountTypeSelected(int userType) {
        details.setUserName(view.getHint(userType));
        validateForm();
    }

    /**
     * Checks indices 0 to getCurrentIndex() minus 1 and calls showProgress for every label that
     * matches, ignoring case; if several match, each one is passed.
     */
    private void selectMatchingItem(String match) {
        for (int i = 0; i <= view.getCurrentIndex() - 1; i++) {
            String userType = view.getLabel(i);
            if (userType.equalsIgnoreCase(match)) {
                view.showProgress(i);
            }
        }
    }

    @Override
    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * Valid means a non-empty account type, a first name matching nameFormat, a middle name that
     * is blank or matches, and a non-empty surname matching surnameFormat; for example, a null
     * first name alone makes the form invalid.
     */
    private void validateForm() {
        String title = details.getUserName();
        boolean valid = isNotEmpty(title)
                && matchesNameRegex(firstName)
                && isOptionalName(middleName)
                && isValidSurname(surname);
        view.setVisible(valid);
    }

    private boolean isNotEmpty(String value) {
        return value != null && !value.equals("");
    }

    private boolean isValidSurname(String surname) {
        return isNotEmpty(surname) && surname.matches(surnameFormat);
    }

    private boolean isOptionalName(String value) {
        return AppUtils2.isBlank(value) || (!AppUtils2.isBlank(value) && value.matches(nameFormat));
    }

    private boolean matchesNameRegex(String name) {
        return isNotEmpty(name) && name.matches(nameFormat);
    }

    /**
     * Unknown field ids skip the error update but still revalidate the form.
     */
    @Override
    public void onFocusChanged(int fieldId, boolean hasFocus) {
        switch (fieldId) {
            case R.id.et_first_name:
                updateFirstNameError(hasFocus);
                break;
            case R.id.et_middle_name:    //Focus listener on middle name
                updateMiddleNameError(hasFocus);
                break;
            case R.id.et_surname:
                updateSurnameError(hasFocus);
                break;
        }
        validateForm();
    }

    /**
     * No error is shown while the field has focus or holds a valid surname; on losing focus with
     * bad input the error is set and visibility is forced off.
     */
    private void updateSurnameError(boolean hasFocus) {
        if (hasFocus || isValidSurname(surname)) {
            view.setStep(R.id.etvg_surname);
        } else {
            view.setCount(R.id.etvg_surname);
            view.setVisible(false);
        }
    }

    private void updateMiddleNameError(boolean hasFocus) {
        if (hasFocus || AppUtils2.isBlank(middleName) || middleName.matches(nameFormat)) {
            view.setStep(R.id.etvg_middle_name);
        } else {
            view.setCount(R.id.etvg_middle_name);
            view.setVisible(false);
        }
    }

    private void updateFirstNameError(boolean hasFocus) {
        if (hasFocus || matchesNameRegex(firstName)) {
            view.setStep(R.id.etvg_first_name);
        } else {
            view.setCount(R.id.etvg_first_name);
            view.setVisible(false);
        }
    }

    /**
     * Does not validate on its own; it relies on the view honouring the visibility flag from
     * validateForm.
     */
    @Override
    public void save() {
        details.setBirthDate(firstName);
        details.setCodeWord(middleName);
        details.setAvatarUrl(surname);
        session.storeNameDetails(details);
        view.clearInput();
    }

}
