/*
 * View contract for a form with a device-id field, a nickname field, an add button and an account
 * list, typed through ResultCallback25 to WizardView. Each method is one UI change the presenter
 * asks for. Error display, focus and loading state are separate calls, so the presenter must call
 * each one it needs.
 */
package app.ui;

// The add-a-device screen as its presenter (LoginPresenter) drives it.
public interface SettingsListener2 extends ResultCallback25<WizardView> {

    void initViews();

    /**
     * Same parameters as showAccountCarousel but in a different order: position comes second here
     * and fourth there, so implementers must map them by position.
     */
    void showAdapterItems(AccountList accountList, int position, boolean firstOption, boolean secondOption,
                          boolean thirdOption, boolean fourthOption);

    void showAccountCarousel(AccountList accountList, boolean firstOption, boolean secondOption, int position,
                             boolean thirdOption, boolean fourthOption);

    void setListVisible(boolean visible);

    void notifyAdapter();

    void showNewJarInfo();

    void showNewlyAddedJarInfo();

    void hideJarInfo();

    void hideJarInfoView();

    void setDeviceId(String deviceId);

    /**
     * Takes a flag, so a single call either shows or clears the device-id error, unlike the
     * nickname errors, which have separate show and clear methods.
     */
    void setDeviceIdError(boolean hasError);

    void focusDeviceId();

    void setNickname(String nickname);

    void setNicknameEnabled(boolean isEnabled);

    void showNicknameMinError();

    void showNicknameDuplicateError();

    void clearNicknameError();

    void clearFocusAndClose();

    void showConfirmButton();

    void setAddButtonEnabled(boolean isEnabled);

    /**
     * Loading state is separate from setAddButtonEnabled, so the presenter controls the two
     * independently.
     */
    void setAddButtonLoading(boolean isLoading);

    void showProgressDialog();

    void showAlreadyAddedError(String message);

    void showDeviceAdded();

    void openHelp();

    void openDeviceInfo();

    void openCamera();

    void showCreateWalletDialog();
}
