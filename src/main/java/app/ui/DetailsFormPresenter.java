/*
 * Presenter for a registration details form made of title radios, first name, surname, UK mobile
 * number and a terms checkbox. It copies accepted input into SettingsStore7 and enables Continue
 * only when every part is valid. The constructor builds the two name patterns and then hands
 * itself to the view. start binds the view and restores any saved profile. Every input, focus,
 * title and terms event ends in refreshState, which recomputes Continue. Submitting either opens
 * login directly or asks SessionStore to refresh the session, which answers through
 * onTransferComplete or onTransferResult.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class DetailsFormPresenter extends ActionHandler3 implements PaymentCallbacks, ErrorReporter {

    /**
     * Regular expression the whole first name must match; built in the constructor.
     */
    private String firstNamePattern;
    /**
     * Regular expression the whole surname must match; built in the constructor through
     * StringDecoder.decodeWithKeys.
     */
    private String lastNamePattern;
    /**
     * Holds the saved profile and the accepted values. The first name is stored with setPhone, the
     * surname with setEmail, the mobile with setPassword and the title with setUserName.
     */
    private SettingsStore7 formState;
    /**
     * Used only by submitForm, to refresh the session when no stored value is found.
     */
    private SessionStore navigator;
    private RegistrationView2 formView;

    /**
     * The first-name pattern is built by transforming each code unit with two KeySource-derived
     * keys and the unit's index.
     */
    public DetailsFormPresenter(SettingsStore7 formState, SessionStore navigator, RegistrationView2 formView) {
        super(formState, formView);
        short key = (short) (KeySource.get() ^ 0x3ae7);
        short offset = (short) (KeySource.get() ^ 0x2909);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            codes[count] = type.decodeChar(key + count + type.cipherKey(c) + offset);
            count++;
        }
        firstNamePattern = new String(codes, 0, count);
        lastNamePattern = StringDecoder.decodeWithKeys("", (short) (KeyBase.get() ^ 0xffffd91b),
                (short) (KeyBase.get() ^ 0xfffff6c6));
        this.formState = formState;
        this.navigator = navigator;
        this.formView = formView;
        // This runs last, so the view only receives the presenter after both patterns and all
        // fields are set.
        formView.onSuccess(this);
    }

    /**
     * A number counts as filled only when PhoneNumbers.isInternational accepts it. Both the
     * 11-character auto-advance and mobile validation use this check.
     */
    private boolean isFilled(String number) {
        return PhoneNumbers.isInternational(number);
    }

    private boolean isNonEmpty(String value) {
        return (value != null && !value.equals(""));
    }

    /**
     * Reached only for the mobile field once it holds 11 characters. An accepted number hides the
     * keyboard and clears that field's focus; any other number disables Continue.
     */
    private void applyChoice(int fieldId, String number) {
        if (isFilled(number)) {
            formView.hideKeyboard();
            formView.clearFocusById(fieldId);
        } else {
            formView.setContinueEnabled(false);
        }
    }

    /**
     * Reports whether the terms checkbox is ticked; refreshState treats this as its fifth
     * condition.
     */
    private boolean isBusy() {
        return formView.isTermsChecked();
    }

    /**
     * Null and empty values are rejected before matches is called, so matches never sees null.
     */
    private boolean isValidLastName(String lastName) {
        return (lastName != null && !lastName.equals("") && lastName.matches(lastNamePattern));
    }

    private boolean isValidFirstName(String firstName) {
        return (firstName != null && !firstName.equals("") && firstName.matches(firstNamePattern));
    }

    private boolean isValidMobile(String mobile) {
        return (mobile != null && !mobile.equals("") && isFilled(mobile));
    }

    /**
     * Once the session refresh completes, the card session is verified and the login screen is
     * opened.
     */
    @Override
    public void onTransferComplete() {
        verifySession();
        formView.openLoginScreen();
    }

    /**
     * Copies each non-null part of the saved profile into its field and back into the form state,
     * then recomputes Continue. The payload fills the first name, the last name fills the surname,
     * and the text fills the mobile. The mobile is shown normalized but stored as saved. The phone
     * value is the title and is applied by selecting the matching radio.
     */
    public void showProgress() {
        ProfileData profile = formState.getStore2();
        if (profile.getPayload() != null) {
            formView.fillField(profile.getPayload(), formView.getFirstNameLayout().getInputView());
            formState.setPhone(profile.getPayload());
        }
        if (profile.getLastName() != null) {
            formView.fillField(profile.getLastName(), formView.getSurnameLayout().getInputView());
            formState.setEmail(profile.getLastName());
        }
        if (profile.getText() != null) {
            formView.fillField(PhoneNumbers.normalize(profile.getText()), formView.getMobileInputLayout().getInputView());
            formState.setPassword(profile.getText());
        }
        if (profile.getPhone() != null) {
            showHtml(profile.getPhone());
            formState.setUserName(profile.getPhone());
        }
        refreshState();
    }

    /**
     * The profile is restored only when restoreStore returns true.
     */
    public void hideProgress() {
        if (formState.restoreStore()) {
            showProgress();
        }
    }

    /**
     * Passes 55 and 50 to highlightRadio when enabled, and 40 and 50 otherwise.
     */
    @Override
    public void onResumed(boolean enabled) {
        if (enabled) {
            formView.highlightRadio(55, 50);
        } else {
            formView.highlightRadio(40, 50);
        }
    }

    @Override
    public void onTermsCheckedChanged() {
        refreshState();
    }

    /**
     * Auto-advance applies only to the mobile field, and only when the view's mobile number has
     * exactly 11 characters. For example, typing the eleventh digit of an accepted number hides
     * the keyboard. Every input event still refreshes Continue.
     */
    @Override
    public void onInputChanged(String number, int fieldId) {
        if ((fieldId == formView.getMobileFieldId()) && (formView.getMobileNumber().length() == 11)) {
            applyChoice(fieldId, number);
        }
        refreshState();
    }

    /**
     * Each of the five title radio ids stores its own built title through setUserName. Any other
     * id leaves the title unchanged but still refreshes.
     */
    @Override
    public void onTitleSelected(int choiceId) {
        switch (choiceId) {
            case R.id.rbMr:
                this.formState.setUserName(StringDecoder.decodeWithKey("", (short) (KeySource.get() ^ 0x25ae)));
                break;
            case R.id.rbMrs:
                this.formState.setUserName(StringDecoder.decodeByKey("", (short) (KeySource.get() ^ 0x2729)));
                break;
            case R.id.rbMiss: {
                short key = (short) (KeySource.get() ^ 0x37d8);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int c = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(c);
                    codes[count] = type.decodeChar(key + count + type.cipherKey(c));
                    count++;
                }
                this.formState.setUserName(new String(codes, 0, count));
                break;
            }
            case R.id.rbMs: {
                // Unlike the other cases, this key comes from KeyOffset. It is tripled and added
                // to the index, and that total is subtracted from each unit's cipher key.
                short key = (short) (KeyOffset.get() ^ 0x6141);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int c = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(c);
                    codes[count] = type.decodeChar(type.cipherKey(c) - (key + key + key + count));
                    count++;
                }
                this.formState.setUserName(new String(codes, 0, count));
                break;
            }
            case R.id.rbDr:
                this.formState.setUserName(StringDecoder.decodeUsingKey("", (short) (KeyMask.get() ^ 0xffffeda9)));
                break;
        }
        refreshState();
    }

    /**
     * Only the field whose focus changed is validated. Gaining focus clears its error, while
     * losing focus checks its value.
     */
    @Override
    public void onFieldFocusChanged(int fieldId, boolean hasFocus) {
        switch (fieldId) {
            case R.id.et_first_name:
                validateFirstName(hasFocus);
                break;
            case R.id.et_surname:
                validateLastName(hasFocus);
                break;
            case R.id.et_uk_mobile_number:
                validateMobile(hasFocus);
                break;
        }
        refreshState();
    }

    /**
     * Checks the current card through TaskLauncher2 and clears the session when the card is
     * reported as not existing. refreshState runs inside the callback in both cases.
     */
    public void verifySession() {
        TaskLauncher2.launchTask(exists -> {
            if (!exists) {
                formState.clearSession();
            }
            refreshState();
        }, formState.getCurrentCard());
    }

    public void openTerms() {
        formView.openTermsScreen();
    }

    /**
     * Stops the Continue loading state and hands the result to the inherited handleResult2. It
     * then unticks terms and clears the session, so terms must be accepted again.
     */
    @Override
    public void onTransferResult(String message, ResultWrapper result) {
        formView.setContinueLoading(false);
        handleResult2(message, result);
        formView.setTermsChecked(false);
        formState.clearSession();
    }

    /**
     * While the field has focus, any text is accepted and stored. Once it loses focus, the text
     * must match firstNamePattern; otherwise the field shows an error and Continue is disabled.
     */
    public void validateFirstName(boolean hasFocus) {
        if (hasFocus || formView.getFirstNameLayout().getInputText().matches(firstNamePattern)) {
            formView.clearFieldError(formView.getFirstNameLayout());
            formState.setPhone(formView.getFirstNameLayout().getInputText());
        } else {
            formView.showFieldError(formView.getFirstNameLayout());
            formView.setContinueEnabled(false);
        }
    }

    @Override
    public void onLinkClicked() {
        formView.openTermsScreen();
    }

    /**
     * prepareSubmission runs before the two auto-login checks are read. With terms ticked and
     * neither flag set, a stored value under the built key skips SessionStore: the session is
     * verified and login opens. Without that stored value, navigator refreshes the session and
     * reports back to this presenter. If canAutoLogin is true, login opens whatever the terms
     * state. Any other combination does nothing.
     */
    public void submitForm() {
        formState.prepareSubmission();
        boolean autoLogin = formState.canAutoLogin();
        if (formView.isTermsChecked() && !autoLogin && !formState.isAutoLoginAllowed()) {
            formView.setContinueLoading(true);
            if (formState.getStoredValue(StringDecoder.decodeWithKeyPair("", (short) (KeyMask.get() ^ 0xffffca89),
                    (short) (KeyMask.get() ^ 0xfffff8a2))) != null) {
                verifySession();
                formView.setTermsAccepted(true);
                formView.openLoginScreen();
            } else {
                navigator.refreshSession(this);
            }
        } else if (autoLogin) {
            formView.setTermsAccepted(true);
            formView.openLoginScreen();
        }
    }

    /**
     * Same rule as the name checks, using isFilled. An accepted number also moves focus on to the
     * terms checkbox.
     */
    public void validateMobile(boolean hasFocus) {
        if (hasFocus || isFilled(formView.getMobileInputLayout().getInputText())) {
            formView.clearFieldError(formView.getMobileInputLayout());
            formState.setPassword(formView.getMobileInputLayout().getInputText());
            formView.focusTermsCheckBox();
        } else {
            formView.showFieldError(formView.getMobileInputLayout());
            formView.setContinueEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        formView.hideKeyboard();
        formView.setTermsAccepted(false);
    }

    /**
     * Same rule as validateFirstName, but it checks lastNamePattern and stores the text with
     * setEmail.
     */
    public void validateLastName(boolean hasFocus) {
        if (hasFocus || formView.getSurnameLayout().getInputText().matches(lastNamePattern)) {
            formView.clearFieldError(formView.getSurnameLayout());
            formState.setEmail(formView.getSurnameLayout().getInputText());
        } else {
            formView.showFieldError(formView.getSurnameLayout());
            formView.setContinueEnabled(false);
        }
    }

    /**
     * Binding comes first because restoring the profile writes into the view's inputs.
     */
    @Override
    public void start() {
        formView.bindViews();
        formView.bindListeners();
        hideProgress();
    }

    @Override
    public void onViewClicked(int viewId) {
        switch (viewId) {
            case R.id.btn_continue:
                submitForm();
                break;
            case R.id.tv_accepted_ts_and_cs:
                openTerms();
                break;
        }
    }

    /**
     * Selects every radio whose label equals the title, ignoring case; for example, "mr" selects a
     * radio labelled "Mr". All radios are scanned, so each one with a matching label is selected
     * in turn.
     */
    public void showHtml(String title) {
        for (int k = 0; k <= (formView.getRadioCount() - 1); k++) {
            if (formView.getRadioLabel(k).equalsIgnoreCase(title)) {
                formView.selectRadio(k);
            }
        }
    }

    /**
     * The title comes from the saved profile, while the other values are read straight from the
     * view. If no title is set but any other part is valid, or terms are ticked, the choose-title
     * dialog is shown. Continue is enabled and focused only when all five conditions hold; valid
     * details with terms unticked keep it disabled.
     */
    public void refreshState() {
        String title = formState.getStore2().getPhone();
        String firstName = formView.getFirstName();
        String lastName = formView.getSurname();
        String mobile = formView.getMobileNumber();
        if (!isNonEmpty(title) && (isValidFirstName(firstName) || isValidLastName(lastName) || isValidMobile(mobile) || isBusy())) {
            formView.showChooseTitleDialog();
        }
        if (isNonEmpty(title) && isValidFirstName(firstName) && isValidLastName(lastName) && isValidMobile(mobile) && isBusy()) {
            formView.setContinueEnabled(true);
            formView.focusContinueButton();
        } else {
            formView.setContinueEnabled(false);
        }
    }
}
