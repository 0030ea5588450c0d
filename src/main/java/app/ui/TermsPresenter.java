/*
 * Runs a screen in one of three flows, chosen by two flags that start reads from the view. The
 * new-user flow submits a request with stored credentials. The payment flow fetches a profile
 * through AccountStore. The route flow refreshes the session. The flags, account, credentials and
 * payment data are cached in fields by start and its helpers, then read by the button, flag and
 * result callbacks, so start must run first. Most failure callbacks pass the message to
 * handleResult2 and clear the input.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class TermsPresenter extends ActionHandler3 implements ReaderControls, ErrorReporter, LoadCallback2,
        AuthCallback, ValidationCallback, LoadListener, ResultListener4 {
    private ProfileManager profileManager;
    private SessionStore sessionStore;
    private SessionManager4 sessionManager;
    private AccountStore accountStore;
    private StatementManager statementManager;
    private ScreenView21 screen;

    /**
     * setTitle fills bankNumbers and showMessage fills number; both go into submitRequest.
     */
    public String bankNumbers, number;

    /**
     * cardSaved and newUser select the flow; start sets them from the screen through setEnabled
     * and setBusy.
     */
    private boolean cardSaved;

    public SecureCredentials userContext;

    public ProfileData paymentDetails;

    public ConfigLoader2 paymentRecord;

    public GroupInfo account;

    private boolean newUser;

    /**
     * Cuts the local-prefixed number at indices 3, 7 and 10 and formats the four parts with a
     * pattern from StringDecoder; for example, 441234567890 yields 441, 2345, 678 and 90. Fewer
     * than ten characters after prefixing makes substring throw.
     */
    private String formatNumber(String number) {
        number = PhoneNumbers.addLocalPrefix(number);
        return String.format(StringDecoder.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffd2ba),
                (short) (SeedGenerator.seedInt() ^ 0xffffd744)), number.substring(0,3), number
                .substring(3,7), number.substring(7,10), number.substring(10,number.length()));
    }

    public TermsPresenter(ProfileManager ProfileManager, SessionStore sessionStore, SessionManager4 sessionManager,
                          AccountStore accountStore, StatementManager statementManager, ScreenView21 screen) {
        super(ProfileManager, screen);
        this.profileManager = ProfileManager;
        this.sessionStore = sessionStore;
        this.sessionManager = sessionManager;
        this.accountStore = accountStore;
        this.statementManager = statementManager;
        this.screen = screen;
        // The view receives this presenter before construction returns.
        screen.setPresenter(this);
    }

    /**
     * Used by setFlags for the saved-card flow: active true sets a title and stops refreshing,
     * otherwise the colour pair depends on enabled. active is unboxed, so null throws.
     */
    private void pushTermsState(boolean enabled, Boolean active) {
        if(active) {
            screen.setTitleRes(57);
            screen.setRefreshing(false);
        } else {
            if(enabled) {
                screen.setColors(85, 57);
            } else {
                screen.setColors(42, 57);
            }
        }
    }

    @Override
    public void onTransferComplete() {
        focusInput();
    }

    @Override
    public void setBusy(boolean busy) {
        this.newUser = busy;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.cardSaved = enabled;
    }

    /**
     * Follows the same pattern for the unsaved-card flow, with its own resource values.
     */
    public void updateCancelState(boolean enabled, Boolean active) {
        if(active) {
            screen.setTitleRes(55);
            screen.setRefreshing(false);
        } else {
            if(enabled) {
                screen.setColors(60, 55);
            } else {
                screen.setColors(50, 55);
            }
        }
    }

    @Override
    public void onAuthSucceeded(ResultWrapper result, String msg) {
        // Only levels of 10 or more are stored, and only they trigger loading the home screen.
        if(profileManager.getLevel() >= 10) {
            Integer level = profileManager.getLevel();
            profileManager.putStored(StringDecoder.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8aa5),
                    (short) (SeedGenerator.seedInt() ^ 0xffffbe18)), level);
            sessionManager.loadHome(true, false, this);
        }
    }

    @Override
    public void showMessage(String bankNumbers) {
        // The argument is stored in number, not in the field of the same name; null becomes an
        // empty string.
        if(bankNumbers != null) {
            this.number = bankNumbers;
        } else {
            this.number = "";
        }
    }

    public boolean getCardSaved () {
        return cardSaved;
    }

    @Override
    public void hideMessage() {
        // Caches the profile data in paymentDetails, which proceedWithPayment and onResultReady
        // read later; nothing is shown when it is null.
        if ((paymentDetails = profileManager.getProfileData()) != null) {
            String phone = paymentDetails.getPhone();
            String delimiterStr = StringDecoder.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2bc3),
                    (short) (SeedGenerator2.nextInt() ^ 0x45fa));
            screen.showToast(phone + delimiterStr + paymentDetails.getPayload() +
                    delimiterStr + paymentDetails.getCode());
            screen.setTextValue(formatNumber(paymentDetails.getText()));
            screen.setSubtitle(AppUtils2.formatSpaced(paymentDetails.getHandler().getSubtitleText()));
            screen.showMessage(paymentDetails.getHandler().getMessageText());
        }
    }

    /**
     * The two checks are independent, so both actions run when both flags are set; the new-user
     * branch needs userContext and paymentRecord already loaded.
     */
    public void finishIfReady() {
        if(getNewUser()) {
            profileManager.submitRequest(userContext.getSecret(), bankNumbers, paymentRecord.getSummary(),
                number, this);
        }
        if(getCardSaved()) {
            screen.refresh();
        }
    }

    @Override
    public void handleActivityResult(int type, Boolean active) {
        // Only result type 88 is handled; it sets both clickability and the enabled state to
        // active.
        if(type == 88) {
            screen.setClickable(active);
            screen.setEnabledState(active);
        }
    }

    @Override
    public void onFieldError(String message, ResultWrapper msg) {
        screen.clearInput();
        handleResult2(message, msg);
    }

    @Override
    public void onTransferResult(String result, ResultWrapper msg) {
        handleResult2(result, msg);
        screen.clearInput();
    }

    /**
     * The new-user counterpart of the two state updaters above, chosen by setFlags.
     */
    public void updateLegalState(boolean enabled, Boolean active) {
        if (active) {
            screen.setTitleRes(42);
            screen.setRefreshing(false);
        } else {
            if(enabled) {
                screen.setColors(57, 42);
            } else {
                screen.setColors(28, 42);
            }
        }
    }

    public void openTermsPage() {
        screen.setChecked(true);
        screen.setRefreshing(true);
        screen.showLoading();
    }

    @Override
    public void showSpinner() {
        // Sends the same request as finishIfReady, but without checking the flow flags.
        profileManager.submitRequest(userContext.getSecret(), bankNumbers, paymentRecord.getSummary(),
             number, this);
    }

    @Override
    public void onLinkClicked(int viewId) {
        setColumns(viewId);
    }

    @Override
    public void setColumns(int type) {
        // Dispatches by clicked view id and ignores any other id; ticking the checkbox enables the
        // screen only while the terms are accepted.
        if (type == R.id.btNext) {
            onNextButton();
        } else if (type == R.id.cbTermsAndConditions) {
            screen.setEnabledState(screen.isTermsAccepted());
        } else if (type == R.id.tvTermsAndConditions) {
            openTermsPage();
        }
    }

    @Override
    public void onLoaded(String message, ResultWrapper msg) {
        screen.clearInput();
        screen.setEnabledState(true);
        handleResult2(message, msg);
    }

    @Override
    public void onPaymentFailure(String msg, ResultWrapper result) {
        // Stops listening to the profile manager before reporting the failure.
        profileManager.removeListener(this);
        screen.clearInput();
        handleResult2(msg, result);
    }

    @Override
    public void onAuthFailed(String msg, ResultWrapper result) {
        handleResult2(msg, result);
        screen.clearInput();
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void clearText() {
        // Decode the attribute key
        short accountSeed = (short) (SeedGenerator.seedInt() ^ 0xffffb528);
        short accountOffset = (short) (SeedGenerator.seedInt() ^ 0xffffcd46);
        int[] accountCodes = new int["".length()];
        CodePointReader accountReader = new CodePointReader("");
        int accountLength = 0;
        while (accountReader.hasNext()) {
            int codePoint = accountReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point of the source is shifted through its CharMapper by the seed plus its
            // position, minus the offset; the result is the attribute key for the account.
            accountCodes[accountLength] = mapper.fromIndex(accountSeed + accountLength + mapper.toIndex(codePoint) - accountOffset);
            accountLength++;
        }
        account = (GroupInfo) profileManager.getAttribute(new String(accountCodes, 0, accountLength));
        // With an account present, bankNumbers must hold at least 14 characters: characters 0 to 5
        // become the subtitle and 6 to 13 the message, so 12345678901234 shows 123456 and
        // 78901234.
        if(account != null) {
            String title = account.getTitle();
            String separator = StringDecoder.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x72a6));
            screen.showToast(StringUtils.toTitleCase(title + separator +
                    account.getType() + separator +
                    account.getSubtitle()));
            screen.setTextValue(formatNumber(account.getName()));
            screen.setSubtitle(AppUtils2.formatSpaced(bankNumbers.subSequence(0,6).toString()));
            screen.showMessage(bankNumbers.subSequence(6,14).toString());
        }
    }

    public void proceedToRoute() {
        screen.showSpinner();
        sessionStore.refreshSession(this);
    }

    @Override
    public void focusInput() {
        // The task result decides the next step: true loads the payment record through
        // hideSpinner, false makes the screen unclickable; a null result fails on unboxing.
        TaskLauncher2.launchTask(new IfElseCallback<Boolean>() {
            @Override
            public void onValue(Boolean value) {
                if (value) {
                    hideSpinner();
                } else {
                    screen.setClickable(false);
                }
            }
        }, profileManager.getScheduler());
    }

    @Override
    public void onResultReady(ResultWrapper resultWrapper, SettingsHolder3 settingsHolder) {
        // Stores the primary setting and server settings as profile attributes under keys built
        // below, then either finishes the new-user flow or saves payment data and goes back.
        AppSettings s = profileManager.getServerInfo();
        // Decode the attribute keys
        short primarySeed = (short) (SeedGenerator.seedInt() ^ 0xffffb998);
        short primaryOffset = (short) (SeedGenerator.seedInt() ^ 0xffffe338);
        int[] primaryCodes = new int["".length()];
        CodePointReader primaryReader = new CodePointReader("");
        int primaryLength = 0;
        while (primaryReader.hasNext()) {
            int codePoint = primaryReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Key for the primary setting: each index is raised by the seed plus the position,
            // minus the offset.
            primaryCodes[primaryLength] = mapper.fromIndex(primarySeed + primaryLength + mapper.toIndex(codePoint) - primaryOffset);
            primaryLength++;
        }
        profileManager.setAttribute(new String(primaryCodes, 0, primaryLength), settingsHolder.getPrimary());
        Boolean autoRenew = s.isAutoRenew();
        short renewSeed = (short) (SeedGenerator.seedInt() ^ 0xffffcdb1);
        int[] renewCodes = new int["".length()];
        CodePointReader renewReader = new CodePointReader("");
        int renewLength = 0;
        while (renewReader.hasNext()) {
            int codePoint = renewReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Here each index is lowered by three times the seed plus the position.
            renewCodes[renewLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (renewSeed + renewSeed + renewSeed + renewLength));
            renewLength++;
        }
        profileManager.setAttribute(new String(renewCodes, 0, renewLength), autoRenew);
        profileManager.setAttribute(StringDecoder.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffedfc)), true);
        short profileSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3eda);
        int[] profileCodes = new int["".length()];
        CodePointReader profileReader = new CodePointReader("");
        int profileLength = 0;
        while (profileReader.hasNext()) {
            int codePoint = profileReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Lowered by twice the seed plus the position.
            profileCodes[profileLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (profileSeed + profileSeed + profileLength));
            profileLength++;
        }
        profileManager.setAttribute(new String(profileCodes, 0, profileLength), s.getProfile());
        profileManager.setAttribute(StringDecoder.decryptInvert("", (short) (SeedGenerator.seedInt() ^ 0xffffd488)), profileManager.getProfileCopy());
        profileManager.putStored(StringDecoder.decryptShift("",(short) (SeedGenerator2.nextInt() ^ 0x4008)), StringDecoder.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc6a0)));
        // New users get their statement fetched and then deleted, and the theme picks the content
        // or progress view; otherwise paymentDetails, loaded earlier by hideMessage, must be
        // non-null.
        if(getNewUser()) {
            screen.clearInput();
            statementManager.fetchStatement(screen.getContext(), null);
            statementManager.deleteStatement();
            if(profileManager.getServerInfo().isDarkTheme()) {
                screen.showContent();
            } else {
                screen.showProgress();
            }
        } else {
            AppUtils2.saveValue(paymentDetails.getPayload() + StringDecoder.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x2756),
                    (short) (RandomSource2.nextRandomInt() ^ 0x564f)) + paymentDetails.getCode());
            screen.navigateBack();
        }
    }

    @Override
    public void onLoaded2(String msg, ResultWrapper result) {
        handleResult2(msg, result);
        screen.clearInput();
    }

    @Override
    public void setTitle(String title) {
        bankNumbers = title;
    }

    /**
     * Fetches the profile for paymentDetails, so hideMessage must have found profile data first.
     */
    public void proceedWithPayment() {
        screen.showSpinner();
        accountStore.fetchProfile(paymentDetails, this);
    }

    @Override
    public void onError() {
        // Calls loadHome with the same arguments as onAuthSucceeded.
        sessionManager.loadHome(true, false, this);
    }

    /**
     * false refreshes the session the same way proceedToRoute does; true sets the level to 100 and
     * shows the empty state.
     */
    public void handleOption(boolean flag) {
        if(!flag) {
            screen.showSpinner();
            sessionStore.refreshSession(this);
        } else {
            profileManager.setLevel(100);
            screen.showEmptyState();
        }
    }

    public boolean getNewUser () {
        return newUser;
    }

    @Override
    public void onBackPressed() {
        screen.setChecked(false);
    }

    @Override
    public void hideSpinner() {
        // Decode the attribute key
        short recordSeed = (short) (SeedGenerator2.nextInt() ^ 0x1fb0);
        short recordOffset = (short) (SeedGenerator2.nextInt() ^ 0x4951);
        int[] recordCodes = new int["".length()];
        CodePointReader recordReader = new CodePointReader("");
        int recordLength = 0;
        while (recordReader.hasNext()) {
            int codePoint = recordReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            recordCodes[recordLength] = mapper.fromIndex(recordSeed + recordLength + mapper.toIndex(codePoint) + recordOffset);
            recordLength++;
        }
        // Loads paymentRecord, which finishIfReady's submit call needs. A selected account puts
        // its href, or an empty string, into the hint; any other case, including no account, moves
        // on to finishIfReady.
        paymentRecord = (ConfigLoader2) profileManager.getAttribute(new String(recordCodes, 0, recordLength));
        if(account != null && account.isSelected()) {
            String number = account.getHref();
            if (number != null) {
                screen.setHint(number);
            } else {
                screen.setHint("");
            }
        } else {
            finishIfReady();
        }
    }

    public void onNextButton() {
        screen.setChecked(true);
        // The new-user and saved-card flows both end in a session refresh; only an unsaved card
        // fetches the profile.
        if(getNewUser()) {
            handleOption(false);
        } else {
            if(!getCardSaved()) {
                proceedWithPayment();
            } else {
                proceedToRoute();
            }
        }
    }

    @Override
    public void start() {
        screen.hideSpinner();
        // The flags are read first because every branch below, and the later callbacks, depend on
        // them.
        setBusy(screen.getExtraFlag());
        setEnabled(screen.isEnabled());
        if (getNewUser()) {
            // New users load the account and then their credentials, which onEmpty, showSpinner
            // and finishIfReady read.
            clearText();
            screen.showError();
            // Decode the attribute key
            short credentialsSeed = (short) (RandomSource.nextInt() ^ 0xffffad97);
            int[] credentialsCodes = new int["".length()];
            CodePointReader credentialsReader = new CodePointReader("");
            int credentialsLength = 0;
            while (credentialsReader.hasNext()) {
                int codePoint = credentialsReader.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Each index is raised by three times the seed plus the position.
                credentialsCodes[credentialsLength] = mapper.fromIndex(credentialsSeed + credentialsSeed + credentialsSeed
                        + credentialsLength + mapper.toIndex(codePoint));
                credentialsLength++;
            }
            userContext = (SecureCredentials) profileManager.getAttribute(new String(credentialsCodes, 0, credentialsLength));
        } else {
            // showKeyboard also calls hideMessage, so both branches load paymentDetails.
            if(!getCardSaved()) {
                hideMessage();
                screen.hideKeyboard();
            } else {
                showKeyboard();
                screen.showError();
            }
        }
        screen.dismissDialog();
    }

    @Override
    public void showKeyboard() {
        hideMessage();
    }

    @Override
    public void setFlags(Boolean enabled, Boolean active) {
        // Picks the state updater for the current flow: legal for new users, terms for a saved
        // card, cancel otherwise.
        if(getNewUser()) {
            updateLegalState(enabled, active);
        } else {
            if(getCardSaved()) {
                pushTermsState(enabled, active);
            } else {
                updateCancelState(enabled, active);
            }
        }
    }

    @Override
    public void onEmpty() {
        HashMap<String, String> data = new HashMap<String, String>();
        String deviceValue = ConfigValues3.DEVICE_INFO_VALUE;
        // Decode the map key
        short keySeed = (short) (RandomSource.nextInt() ^ 0xffffc6a0);
        short keyOffset = (short) (RandomSource.nextInt() ^ 0xffffe5ca);
        int[] keyCodes = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Builds the single map key: each index is raised by the seed, the position and the
            // offset.
            keyCodes[keyLength] = mapper.fromIndex(keySeed + keyLength + mapper.toIndex(codePoint) + keyOffset);
            keyLength++;
        }
        data.put(new String(keyCodes, 0, keyLength), deviceValue);
        // Requires userContext, which only the new-user branch of start sets.
        sessionManager.bindDeviceInfo(data, userContext.getSecret(), this);
    }
}
