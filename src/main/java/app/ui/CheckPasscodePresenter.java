package app.ui;

import java.util.Arrays;

/**
 * The passcode screen (CheckPasscodeActivity): greets the customer, takes the five digits, has the
 * server check them and then opens what the launch asked for. A caller can instead ask for the
 * checked passcode back (fingerprint set-up), or just wait for the outcome.
 */
public class CheckPasscodePresenter extends ActionHandler3 implements PasscodePresenter {
    private static final int PASSCODE_LENGTH = 5;
    // Request codes of the screens this one opens for a result (the screen's own use 1, 99, 111 and 200).
    private static final int REQUEST_FINGERPRINT = 1300;
    private static final int REQUEST_ONE_TOUCH = 200;
    // The item the screen adds to its menu once ready: help with a forgotten passcode.
    private static final int FORGOTTEN_PASSCODE_ITEM_ID = 1000;

    private final ViewCallbacks view;
    private final SessionManager sessionManager;
    private final ApiSession apiSession;
    // The caller wants the checked passcode back rather than a signed-in app.
    private final boolean returnPasscode;
    // The customer turned down the fingerprint for the passcode: do not offer it again.
    private final boolean passcodeOnly;
    // The caller waits for the outcome of the check as this screen's result.
    private final boolean forResult;
    // The screen to open once signed in, when the launch named one.
    private final Class targetClass;

    private String userName;
    private boolean ready;
    // Digits are taken only while the passcode is shown and no check is running.
    private boolean active;
    private boolean busy;
    private StringBuffer passcode = new StringBuffer();
    private char[] checkedPasscode;
    // A message that came with a returning screen, shown once the window has focus.
    private String pendingMessage;
    private PasscodeLoginRequest request;

    public CheckPasscodePresenter(ViewCallbacks view, SessionManager sessionManager, ApiSession apiSession,
                                  boolean returnPasscode, boolean passcodeOnly, boolean forResult, Class targetClass) {
        super(sessionManager, view);
        this.view = view;
        this.sessionManager = sessionManager;
        this.apiSession = apiSession;
        this.returnPasscode = returnPasscode;
        this.passcodeOnly = passcodeOnly;
        this.forResult = forResult;
        this.targetClass = targetClass;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.bindViews();
        view.setupToolbar();
        AppSettings settings = sessionManager.getSettings();
        if (settings != null) {
            setUserName(settings.getNickname());
            view.setPasscodeEnabled(settings.isPinEnabled());
        }
        if (view.isRequestTypeMatched()) {
            view.showMerchantAuth();
        } else {
            view.hideMerchantAuth();
        }
        if (view.isSourceTypeMatched()) {
            view.showOneTouchAuth();
        } else {
            view.hideOneTouchAuth();
        }
        // The reveal grows out of the customer's picture when there is one, else out of the answer box.
        if (view.hasCachedProfileImage() && view.loadProfileImage()) {
            view.showProfilePicOnly();
            view.storeProfilePicPosition();
        } else {
            view.removeProfilePic();
            view.showAnswerLayout();
            view.storeAnswerPosition();
        }
        ready = true;
        view.setupPasscodeLayout();
        view.showConfirmDialogIfRequested();
        if (!view.checkSupported()) {
            view.showUpgradeDialog(null);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    // While the server checks the passcode the screen keeps its menu and ignores Back.
    @Override
    public boolean hasContent() {
        return busy;
    }

    @Override
    public void onStop() {
        clearPasscode();
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    // The delete key: the last dot goes hollow (the view drops the last digit).
    @Override
    public void setBuffer(StringBuffer buffer) {
        this.passcode = buffer;
        if (!active || busy || buffer.length() == 0) {
            return;
        }
        view.updateHollowDigit(buffer.length());
    }

    // A digit key: the pad has added the digit; the fifth one sends the passcode (see updateSolidDigit).
    @Override
    public void appendBuffer(StringBuffer buffer) {
        this.passcode = buffer;
        if (!active || busy) {
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            return;
        }
        if (buffer.length() > 0 && buffer.length() <= PASSCODE_LENGTH) {
            view.updateSolidDigit(buffer.length());
        }
    }

    @Override
    public void verifyPasscode(StringBuffer buffer) {
        if (busy || buffer.length() < PASSCODE_LENGTH) {
            return;
        }
        busy = true;
        active = false;
        view.setKeyboardEnabled(false);
        view.showLoading();
        wipeCheckedPasscode();
        checkedPasscode = new char[buffer.length()];
        buffer.getChars(0, buffer.length(), checkedPasscode, 0);
        request = new PasscodeLoginRequest(this, sessionManager);
        AppSession2.getInstance().submit(checkedPasscode, request);
    }

    @Override
    public void clearPasscode() {
        passcode.setLength(0);
        view.clearPasscodeBuffer();
        view.resetPasscodeDotsHollow();
    }

    // The cover has shrunk away: the passcode takes digits, and the fingerprint is offered when set up.
    @Override
    public void onPasscodeHidden() {
        active = true;
        view.setKeyboardEnabled(true);
        AppSettings settings = sessionManager.getSettings();
        if (!passcodeOnly && !returnPasscode && settings != null && settings.isBiometric()) {
            view.openLoginVerificationForResult(REQUEST_FINGERPRINT);
        }
    }

    // An error dialog was confirmed: the passcode is entered afresh.
    @Override
    public void clearInput() {
        resetState();
        resetView();
    }

    // A server answer the screen hands on goes the common way of results (dialogs, timeouts).
    @Override
    public void addItem(ResultWrapper event) {
        handleResult(event == null ? null : event.getTitle(), event);
    }

    @Override
    public void submit(ProfileSettings profileSettings) {
        if (profileSettings == null || AppUtils2.isBlank(profileSettings.getName())) {
            return;
        }
        setUserName(profileSettings.getName());
        view.showGreeting();
    }

    @Override
    public void showDetails(int requestCode, int resultCode, int cancelledCode, int okCode,
                            String greeting, String value, boolean flag) {
        if (!AppUtils2.isBlank(greeting)) {
            setUserName(greeting);
            view.showGreeting();
        }
        if (requestCode == REQUEST_FINGERPRINT) {
            if (resultCode == okCode) {
                // Signed in with the fingerprint; the screen hands back the server's answer.
                onSignedIn(parseAnswer(value));
            } else {
                if (!AppUtils2.isBlank(value)) {
                    pendingMessage = value;
                }
                resetState();
                resetView();
            }
        } else if (requestCode == REQUEST_ONE_TOUCH) {
            if (resultCode == okCode) {
                view.setResultOkAndFinish();
            }
        } else if (resultCode == cancelledCode && !busy) {
            resetState();
            resetView();
        }
    }

    // Before the cover shrinks: the greeting and the picture (or answer box) bounce in.
    @Override
    public void showProgress() {
        if (!AppUtils2.isBlank(userName)) {
            view.showGreeting();
        } else {
            view.hideRegisteredUserName();
        }
        if (view.hasCachedProfileImage()) {
            view.animateProfilePicIn();
        } else {
            view.animateAnswerLayoutIn();
        }
        if (view.isSourceTypeMatched()) {
            view.animateOneTouchAuthIn();
        }
    }

    @Override
    public void showError() {
        if (pendingMessage != null) {
            String message = pendingMessage;
            pendingMessage = null;
            view.setMessageVisible(message);
        }
    }

    // The notice the launch asked for was read: the passcode can be entered.
    @Override
    public void notifyChanged() {
        if (!busy) {
            view.setKeyboardEnabled(true);
        }
    }

    // The pad's help key.
    @Override
    public void refreshView() {
        if (!busy) {
            view.showHelpDialog();
        }
    }

    @Override
    public void resetState() {
        busy = false;
        active = true;
        passcode.setLength(0);
        wipeCheckedPasscode();
    }

    @Override
    public void resetView() {
        view.clearPasscodeBuffer();
        view.resetPasscodeDotsHollow();
        view.setKeyboardEnabled(true);
    }

    // Back on screen: unless a check is running, the pad takes digits again.
    @Override
    public void hideRetry() {
        if (ready && !busy) {
            view.setKeyboardEnabled(true);
        }
    }

    // Back leaves the screen; a waiting caller hears that the check was cancelled.
    @Override
    public void hideEmpty() {
        clearPasscode();
        if (request != null) {
            request.cancel();
        }
        if (returnPasscode || forResult) {
            view.handleCancel();
        }
    }

    // The store page is opened; without a passcode set there is nothing to sign in with meanwhile.
    @Override
    public void onUpgradeAccepted(boolean passcodeEnabled) {
        view.launchExternal();
        if (!passcodeEnabled) {
            view.closeScreen();
        }
    }

    @Override
    public void onMenuItemSelected(String title, int itemId, int helpItemId) {
        if (itemId == helpItemId) {
            view.openHelpScreen();
        } else if (itemId == FORGOTTEN_PASSCODE_ITEM_ID) {
            view.openResetHelpScreen();
        }
    }

    @Override
    public void onDialogPositive() {
        openNextScreen();
    }

    @Override
    public void onDialogNegative() {
        view.openHelpScreen();
    }

    public static void onPasscodeAccepted(CheckPasscodePresenter presenter, ConfigSource answer) {
        presenter.onSignedIn(answer);
    }

    public static void onPasscodeRejected(CheckPasscodePresenter presenter, ResultWrapper result) {
        presenter.onRejected(result);
    }

    private void onSignedIn(ConfigSource answer) {
        busy = false;
        request = null;
        view.finishLoginFlow();
        if (answer != null) {
            sessionManager.sendConfigSource(answer);
        }
        apiSession.setLoggedIn(true);
        if (returnPasscode && checkedPasscode != null) {
            // The result intent keeps the array: hand it over without wiping it.
            view.returnPasscodeResult(checkedPasscode);
            checkedPasscode = null;
            return;
        }
        wipeCheckedPasscode();
        openNextScreen();
    }

    private void onRejected(ResultWrapper result) {
        request = null;
        view.finishLoginFlow();
        view.resetPasscodeView();
        if (result == null) {
            return;
        }
        String message = result.getSecondary() != null ? result.getSecondary() : result.getMessage();
        if (!AppUtils2.isBlank(message)) {
            view.showPasscodeError(message);
        } else {
            addItem(result);
        }
    }

    // Where a signed-in customer goes: the account's state first, then what the launch asked for.
    private void openNextScreen() {
        AppSettings settings = sessionManager.getSettings();
        // The account restriction the server's settings carry (nothing sets the suspended flag).
        if (settings != null && settings.isLocked()) {
            view.openDisabledScreen();
        } else if (settings != null && !AppUtils2.isBlank(settings.getFrozenDate())) {
            view.openFrozenAccountScreen();
        } else if (targetClass != null) {
            view.openActivityClass(targetClass);
        } else if (forResult) {
            view.setResultOkAndFinish();
        } else if (view.isSourceTypeMatched()) {
            view.openOneTouchForResult();
        } else if (view.isRequestTypeMatched()) {
            view.openShareScreen();
        } else if (view.hasLaunchIntent()) {
            view.openLaunchIntentAndFinish();
        } else {
            view.openHomeScreen();
        }
    }

    private static ConfigSource parseAnswer(String value) {
        if (AppUtils2.isBlank(value)) {
            return null;
        }
        try {
            return new ConfigSource(value);
        } catch (RuntimeException e) {
            LogUtil.reportException(e);
            return null;
        }
    }

    private void setUserName(String name) {
        userName = name;
        view.setUserName(name);
    }

    private void wipeCheckedPasscode() {
        if (checkedPasscode != null) {
            Arrays.fill(checkedPasscode, '\0');
            checkedPasscode = null;
        }
    }
}
