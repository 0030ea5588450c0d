/*
 * Drives the phone-number step of registration. It validates the typed number, fetches or saves a
 * profile through the account store, and sends the store's callbacks back to the view. enabled
 * records whether server info already held an account id at start(). onContinue then fetches when
 * enabled is false, saves when it is true and the number has changed, and otherwise shows success
 * directly. Failure callbacks hide loading and pass the error to the inherited handleResult2.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class PhoneEntryPresenter extends ActionHandler3
        implements PhoneEntryController,
        LoadListener,
        ValidationCallback,
        Notifier {
    private SessionManager4 authManager;
    private RegistrationView view;
    private AccountStore repository;
    private SettingsStore7 network;
    /**
     * The profile this presenter is working with. It is reset to the current profile at
     * construction and on resume, and replaced by the looked-up or created profile before each
     * store call.
     */
    private ProfileData request;
    private boolean enabled = false;

    public PhoneEntryPresenter(RegistrationView view, AccountStore repository, SessionManager4 authManager, SettingsStore7 network) {
        super(repository, view);
        this.repository = repository;
        this.authManager = authManager;
        this.network = network;
        this.view = view;
        view.setPresenter(this);
        this.request = repository.getCurrentProfile();
    }

    private void onProgress(int progress) {
        // Success is shown only when auto login is allowed and the state value is exactly 100; any
        // other value that reaches this method does nothing.
        if (network.canAutoLogin() && progress == 100) {
            view.showSuccess();
        }
    }

    private void connect(String phone) {
        ProfileData profile = repository.getOrCreateProfile(phone);
        this.request = profile;
        repository.saveSettings(profile, this);
    }

    private boolean isEnabled() {
        return enabled;
    }

    public void reconnect(String phone) {
        ProfileData profile = repository.getOrCreateProfile(phone);
        this.request = profile;
        repository.fetchProfile(profile, this);
    }

    public void onContinue() {
        String phone = view.getPhoneNumber();
        // This is compared with the stored display name so that, when enabled, a save happens only
        // for a changed number.
        boolean isChanged = !phone.equals(repository.getDisplayName());

        if (isValidNumber(phone)) {
            // For a valid number, the visible state is turned off and errors are cleared before
            // any store call starts.
            view.setVisibleState(false);
            view.showEmptyState();

            view.clearErrors();

            if (!isEnabled()) {
                reconnect(phone);
            } else if (isChanged) {
                connect(phone);
            } else {
                view.showSuccess();
            }
        } else {
            // An invalid number shows a dialog, and no store call is made.
            view.showDialog();
        }
    }

    public void updateValidation(String phone) {
        if (isValidNumber(phone)) {
            view.setVisibleState(true);
            view.clearFocus();
        } else {
            view.setVisibleState(false);
            view.showDialog();
        }
    }

    @Override
    public void onResumed(boolean isLinked) {
        this.request = repository.getCurrentProfile();
        // The start margin is 90 when linked and 70 otherwise; the second margin stays at 80 in
        // both cases.
        int startMargin = isLinked ? 90 : 70;
        view.setLabelMargins(startMargin, 80);
    }

    @Override
    public void onFieldError(String field, ResultWrapper result) {
        view.hideLoading();
        handleResult2(field, result);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onLoaded(String paramName, ResultWrapper data) {
        view.hideLoading();
        handleResult2(paramName, data);
    }

    @Override
    public void onPhoneChanged(String newPhone) {
        // Visibility is true only at exactly 11 characters, so 10 or 12 hide it; at 11 the terms
        // page is shown as well.
        view.setVisibleState(newPhone.length() == 11);
        if (newPhone.length() == 11) {
            view.getFirstName();
            view.showTermsPage();
        }
    }

    @Override
    public void reportError(String field, ResultWrapper message) {
        view.hideLoading();
        handleResult2(field, message);
    }

    @Override
    public void onResultReady(ResultWrapper result, SettingsHolder3 settingsHolder) {
        // The login state from server info, not the incoming result, decides the next step through
        // handleErrorCode.
        handleErrorCode(repository.getServerInfo().getLoginState());
    }

    @Override
    public void onError() {
        authManager.loadHome(true, false, this);
    }

    @Override
    public void dismiss() {
        view.showSuccess();
    }

    @Override
    public void cancel() {
        // Progress is shown only when an inherited result exists and its headline matches,
        // ignoring case, one of the four strings built in the chained checks below. Any other
        // headline returns without changing the view.
        if (super.result != null) {
            String lowerErrorBody = super.result.getHeadline();
            short first = (short) (SeedGenerator.seedInt() ^ 0xffff9d9c);
            short second = (short) (SeedGenerator.seedInt() ^ 0xffffeadb);
            int[] decoded = new int["".length()];
            CharReader decryptor = new CharReader("");
            int idx = 0;
            while (decryptor.hasNext()) {
                int cp = decryptor.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(cp);
                decoded[idx] = type.decodeChar(type.cipherKey(cp) - (first + idx) - second);
                idx++;
            }
            if (!lowerErrorBody.equalsIgnoreCase(new String(decoded, 0, idx))) {
                if (!lowerErrorBody.equalsIgnoreCase(
                        StringDecryptor.decryptOffset("",
                                (short) (RandomSource.nextInt() ^ 0xffff95b8),
                                (short) (RandomSource.nextInt() ^ 0xffffe495)))) {
                    short ka = (short) (SeedGenerator.seedInt() ^ 0xffffac36);
                    short kb = (short) (SeedGenerator.seedInt() ^ 0xffffd549);
                    int[] decoded2 = new int["".length()];
                    CharReader d2 = new CharReader("");
                    int idx2 = 0;
                    while (d2.hasNext()) {
                        int cp2 = d2.nextChar();
                        CodeUnitType u2 = CodeUnitType.forCodePoint(cp2);
                        decoded2[idx2] = u2.decodeChar(u2.cipherKey(cp2) - (ka + idx2) + kb);
                        idx2++;
                    }
                    if (!lowerErrorBody.equalsIgnoreCase(new String(decoded2, 0, idx2))) {
                        if (!lowerErrorBody.equalsIgnoreCase(
                                StringDecryptor.decryptOrAnd("",
                                        (short) (RandomSource2.nextRandomInt() ^ 0x64dc),
                                        (short) (RandomSource2.nextRandomInt() ^ 0x370f)))) return;
                    }
                }
            }
            view.showProgress();
        }
    }

    public void onFocusChanged(boolean hasFocus) {
        String phone = view.getPhoneNumber();
        // Losing focus validates the number; gaining focus calls clearFocus on the view instead.
        if (!hasFocus) {
            updateValidation(phone);
        } else {
            view.clearFocus();
        }
    }

    @Override
    public void onBackPressed() {
        view.setEnabledState(false);
    }

    public void handleErrorCode(int errorFlag) {
        // State 16 dismisses the dialog, and 10, 15 and 17 show success. Every other value goes to
        // onProgress, where only 100 can show success.
        switch (errorFlag) {
            case 16:
                view.dismissDialog();
                break;
            case 10:
            case 15:
            case 17:
                view.showSuccess();
                break;
            default:
                onProgress(errorFlag);
        }
    }

    @Override
    public void start() {
        view.showLoading();
        AppSettings settings = repository.getServerInfo();
        // Both the settings and the account id must be present to enable. Otherwise enabled keeps
        // its previous value, which is false unless setEnabled was called.
        if (settings != null && settings.getAccountId() != null) {
            setEnabled(true);
        }
        // The stored display name is normalized before it is shown as the prefilled number.
        view.showMessage(PhoneNumbers.normalize(repository.getDisplayName()));
        view.hideKeyboard();
    }


    @Override
    public void onButtonClicked(int button) {
        if (button == R.id.btn_enter_phone_number) {
            onContinue();
        }
    }

    public boolean isValidNumber(String phone) {
        // Validity depends only on PhoneNumbers.isInternational, and both onContinue and
        // updateValidation use this check.
        return PhoneNumbers.isInternational(phone);
    }

    @Override
    public void onFocusChanged(int button, boolean hasFocus) {
        // Both phone field ids share the same focus handling; any other id is ignored.
        switch (button) {
            case R.id.et_uk_mobile_number:
                onFocusChanged(hasFocus);
                break;
            case R.id.etvg_uk_mobile_number:
                onFocusChanged(hasFocus);
                break;
        }
    }

}
