package app.ui;

// What the add-a-device screen reports to its presenter.
public interface WizardView {

    void start();

    void onInfoClicked();

    void onDeviceIdChanged(String deviceId);

    void onDeviceIdFocusChanged(boolean hasFocus);

    void onPaste(String text);

    void onNicknameChanged(String nickname);

    void onNicknameFocusChanged(boolean hasFocus);

    void onNicknameEditorAction(String nickname);

    void onItemSelected(int index, boolean isLongClick);

    void onCarouselItemClicked();

    void onAddDeviceClicked();

    void onCreateWalletResult(boolean allowed, boolean suggestedAccount);
}
