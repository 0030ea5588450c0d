/*
 * Presenter that picks which result message a screen shows and where the user goes next. start
 * reads account values from the session, routes to one of three message builders, and may send the
 * view back. Button clicks either launch the next activity or record how to return and ask for
 * home data to load. Message text comes from a session string when non-blank, otherwise from a
 * local resource or a built string. The flags returnToCaller, upgradeRequired and isSimplified are
 * shared across callbacks and steer onResultReady and onViewClicked.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class TransferResultPresenter extends ActionHandler3 implements WebActions, ValidationCallback, ResponseListener6, ResultListener17 {

    /**
     * Computed once in the static initialiser when the class loads.
     */
    private static final String DEFAULT_TEXT;
    /**
     * Together with upgradeRequired being false, lets onResultReady go straight home instead of
     * finishing the screen.
     */
    private final boolean allowSkip;
    private boolean barclaysUser;
    /**
     * Fixed at construction. It stops start from reading isLoggedIn, routes to the upgrade body,
     * and makes the start button go home.
     */
    private final boolean isSecondary;
    private SessionManager4 flowController;
    private ConfigCache navigator;
    /**
     * Set through onValue before onViewClicked starts a load. onResultReady reads it to choose
     * between leaving the screen and loading the session.
     */
    private boolean returnToCaller;
    /**
     * Stays false for a secondary presenter, since start updates it only when isSecondary is
     * false.
     */
    private boolean upgradeRequired = false;
    private String recipientName;
    /**
     * Read from server info at construction and overwritten by setCancelable, so later routing and
     * the start button follow the last value set.
     */
    private boolean isSimplified;
    private ServiceClient3 session;
    private ViewCallback3 view;

    /**
     * Argument and field names cross over: the ConfigCache passed as flowController is stored in
     * navigator, and the SessionManager4 passed as navigator is stored in flowController.
     */
    public TransferResultPresenter(ServiceClient3 service, ConfigCache flowController,
            SessionManager4 navigator, ViewCallback3 view, boolean allowSkip, boolean isSecondary) {
        super(service, view);
        this.session = service;
        this.flowController = navigator;
        this.isSimplified = session.getServerInfo().isSimplified();
        this.navigator = flowController;
        this.view = view;
        this.allowSkip = allowSkip;
        this.isSecondary = isSecondary;
        // Passes this presenter to the view while the constructor is still running, after every
        // field above has been set.
        view.setPresenter(this);
    }

    /**
     * Acts only for simplified or business server info; otherwise nothing is shown. In each case a
     * non-blank session string wins over the local resource or built fallback.
     */
    private void showCopyableDetails() {
        if (session.getServerInfo().isSimplified() || session.getServerInfo().isBusiness()) {
            if (!barclaysUser) {
                // Business and other accounts read different session keys and fall back to
                // different resources.
                if (!session.getServerInfo().isBusiness()) {
                    if (!AppUtils2.isBlank(session
                            .getStringValue(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x5553))))) {
                        view.showMessage(barclaysUser, session
                                .getStringValue(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x5553))));
                    } else {
                        view.showMessage(barclaysUser,
                                view.getStringResource(R.string.barclays_success_text));
                    }
                } else {
                    if (!AppUtils2
                            .isBlank(session.getStringValue(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd78f))))) {
                        view.showMessage(barclaysUser, session
                                .getStringValue(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd78f))));
                    } else {
                        view.showMessage(barclaysUser,
                                view.getStringResource(R.string.business_balloon_copy));
                    }
                }
            } else {
                // When the isEnabled flag read in start is true, the account prefix stored in
                // recipientName is shown if it is non-blank.
                if (!AppUtils2.isBlank(recipientName)) {
                    view.showMessage(barclaysUser, recipientName);
                } else {
                    view.showMessage(barclaysUser, StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x6570), (short) (SeedGenerator2.nextInt() ^ 0x6bdd)));
                }
            }
        }
    }

    /**
     * Starts a session refresh with this presenter as the listener and shows progress, then posts
     * the message through showError using the same session-text-first rule.
     */
    private void showNonBarclaysSuccess() {
        session.refresh(this);
        view.showProgress();
        if (!barclaysUser) {
            if (!AppUtils2
                    .isBlank(session.getStringValue(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffffff1))))) {
                view.showError(barclaysUser, session
                        .getStringValue(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffffff1))));
            } else {
                view.showError(barclaysUser,
                        view.getStringResource(R.string.non_barclays_success_body_copy));
            }
        } else {
            if (!AppUtils2.isBlank(recipientName)) {
                view.showError(barclaysUser, recipientName);
            } else {
                view.showError(barclaysUser, StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x125f)));
            }
        }
    }

    /**
     * upgradeRequired is passed to showInfo alongside whichever text was chosen.
     */
    private void showUpgradeBody() {
        if (!AppUtils2
                .isBlank(session.getStringValue(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x2468))))) {
            view.showInfo(
                    session.getStringValue(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x2468))), upgradeRequired);
        } else {
            view.showInfo(view.getStringResource(R.string.upgradeBody), upgradeRequired);
        }
    }

    /**
     * Simplified mode takes the copyable-details path. Otherwise, a title equal to the built
     * string or a secondary presenter gets the upgrade body, and everything else gets the other
     * success text. getTitle must not return null, since equals is called on it.
     */
    private void routeToNextScreen() {
        if (this.isSimplified) {
            showCopyableDetails();
        } else {
            String title = session.getTitle();
            // Decodes an obfuscated string constant.
            short key = (short) (SeedGenerator2.nextInt() ^ 0x401b);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codePoints[index] = mapper.encode(key + key + index + mapper.decode(codePoint));
                index++;
            }
            if (title.equals(new String(codePoints, 0, index)) || isSecondary) {
                showUpgradeBody();
                return;
            } else {
                showNonBarclaysSuccess();
                return;
            }
        }
    }

    @Override
    public void onResult(boolean reload, Boolean flag) {
        flowController.loadHome(reload, flag, this);
    }

    @Override
    public void onCompleted(DeviceConfig config) {
        view.hideProgress();
        // A null config, or one without an id, leaves the title unchanged.
        if ((config != null) && config.getId() != null) {
            view.setTitle(config.getName());
        }
    }

    @Override
    public void onFieldError(String text, ResultWrapper Result) {
        view.hideProgress();
        super.handleResult2(text, Result);
    }

    @Override
    public void onPayload(ProfileSettings3 ProfileStatus) {
        view.hideProgress();
        view.clearErrors();
    }

    @Override
    public void onResultReady(ResultWrapper Result, SettingsHolder3 primary) {
        // The primary value is written to the session before navigate is called.
        session.setAttribute(
                StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0xa44), (short) (SeedGenerator2.nextInt() ^ 0x5584)), primary
                .getPrimary());
        view.navigate(Result);
        // With returnToCaller set, the screen either goes home or finishes, then hides progress.
        // Otherwise progress stays up and the ConfigCache field loads the session.
        if (returnToCaller) {
            if ((allowSkip) && !this.upgradeRequired) {
                // registerListener is called before startActivity2 here and in every launch path
                // of onViewClicked.
                this.registerListener();
                view.startActivity2(HomeActivity.class, true);
            } else {
                view.finish();
            }
            view.hideProgress();
        } else {
            navigator.loadSession(true, this);
        }
    }

    @Override
    public void onMessage(String exception, ResultWrapper Result) {
        super.handleResult2(exception, Result);
    }

    @Override
    public void onFailure(String errorMsg, ResultWrapper Result) {
        view.hideProgress();
        super.handleResult2(errorMsg, Result);
    }

    @Override
    public void onValue(Boolean value) {
        returnToCaller = value;
    }

    @Override
    public void start() {
        // Both account values must be read before routeToNextScreen, because its message choices
        // depend on them.
        recipientName = session.getAccount().getPrefix();
        barclaysUser = session.getAccount().isEnabled();
        if (!this.isSecondary) {
            this.upgradeRequired = session.isLoggedIn();
        }
        view.initViews();
        view.setEnabled(barclaysUser);
        this.routeToNextScreen();
        // Decodes an obfuscated string constant.
        short first = (short) (RandomSource.nextInt() ^ 0xfffffab3);
        short second = (short) (RandomSource.nextInt() ^ 0xffff89d3);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[index] = mapper.encode(first + index + mapper.decode(codePoint) + second);
            index++;
        }
        // The attribute under the built key is unboxed directly, so it must hold a Boolean; a
        // missing value throws NullPointerException.
        if ((boolean) (Boolean) session
                .getAttribute(new String(codePoints, 0, index))) {
            view.onBack();
        }
        view.refresh();
    }

    @Override
    public void onViewClicked(int viewId) {
        // Ids other than the two buttons are ignored.
        switch (viewId) {
            case R.id.btStart:
                if (this.isSimplified) {
                    if (session.getServerInfo().shouldPrompt() && !view.isActive()) {
                        view.hideKeyboard();
                    }
                    // Empty payment details take priority; otherwise a locked account goes to
                    // HybridActivity and any other account to CongratulationsActivity.
                    Class intentClass = session.isEmptyValue(ConfigValues3.PAYMENT_DETAILS)
                            ? PaymentDetailsActivity.class
                            : session.getAccount().isLocked()? HybridActivity.class: CongratulationsActivity.class;
                    this.registerListener();
                    view.startActivity2(intentClass, true);
                } else if (isSecondary) {
                    this.registerListener();
                    view.startActivity2(HomeActivity.class, true);
                } else {
                    // onValue runs before onResult, so returnToCaller is already set when loading
                    // starts. The start button sets it true and the unlock button sets it false.
                    this.onValue(true);
                    view.dismissDialog();
                    this.onResult(true, false);
                }
                return;
            case R.id.btUnlock:
                this.onValue(false);
                view.dismissDialog();
                this.onResult(true, false);
                return;
            default:
                return;
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // The parameter replaces isSimplified, changing which routing and click paths later calls
        // take.
        this.isSimplified = cancelable;
    }

    static {
        DEFAULT_TEXT = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5508), (short) (RandomSource2.nextRandomInt() ^ 0x2e53));
    }
}
