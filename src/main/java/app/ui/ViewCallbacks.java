/*
 * Interface through which a PasscodePresenter drives the passcode check screen. The screen shows
 * and hides its layouts, updates the passcode dots, opens the next screens, hands results back to
 * its caller, and answers the presenter through its boolean methods. It extends ResultCallback25
 * with the presenter type. getPasscodeBuffer gives the presenter the screen's StringBuffer itself.
 */
package app.ui;

// The passcode check screen as its presenter drives it.
public interface ViewCallbacks extends ResultCallback25<PasscodePresenter> {
    void showLoading();

    void showProfilePic();

    void hideProfilePic();

    void showAnswerLayout();

    void hideAnswerLayout();

    void hideSecurityLayout();

    void hideMerchantAuth();

    void showMerchantAuth();

    void showOneTouchAuth();

    void hideOneTouchAuth();

    void showHelpDialog();

    void setKeyboardEnabled(boolean enabled);

    void animateAnswerLayoutIn();

    void setMerchantName(String name);

    void showConfirmDialogIfRequested();

    void openConfirmWithExtras(boolean firstFlag, String value, boolean secondFlag);

    void showDialogWithAction(String action, String title, String message);

    void updateHollowDigit(int digit);

    void updateSolidDigit(int digit);

    void clearPasscodeBuffer();

    void resetPasscodeDotsHollow();

    void showLoadingState();

    void finishLoginFlow();

    void restartSelf();

    void cancelAndFinish();

    void showGreeting();

    void showPasscodeBackground();

    void hideRegisteredUserName();

    void removeProfilePic();

    void showAnswer(String answer);

    void animateProfilePicIn();

    /**
     * A result goes back either as a String or as a char array, which, unlike a String, can be
     * overwritten once it has been used.
     */
    void returnStringResult(String value);

    void returnPasscodeResult(char[] passcode);

    void storeAnswerPosition();

    void storeProfilePicPosition();

    void setResultCancelled();

    void setResultOkAndFinish();

    void setPasscodeEnabled(boolean enabled);

    void setUserName(String name);

    /**
     * The boolean methods from here to loadProfileImage return answers to the presenter rather
     * than taking values from it.
     */
    boolean getBooleanFlagExtra();

    boolean isSourceTypeMatched();

    boolean isRequestTypeMatched();

    void animateOneTouchAuthIn();

    boolean hasActiveSession();

    boolean isSessionValid();

    boolean checkSupported();

    boolean hasLaunchIntent();

    boolean checkAvailable();

    boolean hasCachedProfileImage();

    boolean loadProfileImage();

    /**
     * The open methods from here on each lead to another destination; some take flags, a string, a
     * class or a request code for it.
     */
    void openPinScreen(boolean flag);

    void openNameEntry(String value);

    void openHelpScreen();

    void openActivityClass(Class targetClass);

    void openOfferScreen();

    void openNavigationScreen();

    void openFrozenAccountScreen();

    void openFaqScreen();

    void openOneTouchForResult();

    void openLogoutForResult();

    void openScanForResult();

    void openBiometricScreen();

    void openUpdateScreen();

    void openPushScreen();

    void openTermsScreen(boolean flag);

    void openErrorScreen(boolean flag);

    void openAppPrefsScreen();

    void openPromotionScreen();

    void launchExternal();

    void openLaunchIntentAndFinish();

    void openHomeScreen();

    void openPaymentSummaryScreen();

    void openAccountScreen();

    void openWelcomeScreen();

    void openDisabledScreen();

    void openShareScreen();

    void openResetHelpScreen();

    void openPayPeopleWithExtras(boolean firstFlag, boolean secondFlag, boolean forResult);

    void openWebViewWithFlag(String value, boolean flag);

    /**
     * These two ForResult methods take the request code under which the result is to come back.
     */
    void openVerificationForResult(int requestCode);

    void openLoginVerificationForResult(int requestCode);

    void openAppToAppAbsentScreen();

    void openRegistrationOptions();

    void openRegistrationScreen();

    void openPagerScreen(int page);

    void openInfoScreen();

    void openContactScreen();

    void openLink(String link);

    void showPasscodeError(String message);

    void logoutAndExit();

    void showLoadingDialog();

    void showFingerprintLogin();

    void handleCancel();

    void restartWithFlag(boolean flag);

    void showProfilePicOnly();

    void resetSessionState();

    void showDiscontinuedDialog(String message);

    void showUpgradeDialog(String message);

    void showNotRegisteredAlert();

    void setMessageVisible(String message);

    StringBuffer getPasscodeBuffer();

    void closeScreen();

    void onNoAction();

    void setupPasscodeLayout();

    void onPasscodeEntered();

    void forwardPasscodeEvent(ResultWrapper event);

    void bindViews();

    void setupToolbar();

    void showPasscodeDialog();

    void resetAfterLogin();

    void resetPasscodeView();

    /**
     * The only method here that takes a ProfileSettings object.
     */
    void submitProfileSettings(ProfileSettings profileSettings);
}
