package app.ui;

// What the verification code screen and its resend dialog report to VerificationPresenter.
public interface PlaybackControl {
    void start();

    void setRepeat(boolean enabled);

    String getStatus();

    void seekTo(int viewId, boolean hasFocus);

    void select(int viewId);

    void onOptionClicked(int viewId);

    void onCodeInput(String code);

    void onMenuAction();

    void onBackPressed();
}
