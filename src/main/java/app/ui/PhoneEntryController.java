package app.ui;

// What the phone number screen reports to PhoneEntryPresenter.
public interface PhoneEntryController {
    void start();

    void onResumed(boolean isLinked);

    void onPhoneChanged(String phone);

    void onFocusChanged(int viewId, boolean hasFocus);

    void onButtonClicked(int viewId);

    void cancel();

    void onBackPressed();
}
