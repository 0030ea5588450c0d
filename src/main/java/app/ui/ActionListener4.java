package app.ui;

/** The PIN entry presenter (PinEntryPresenter3) as its screen drives it. */
public interface ActionListener4 {

    void start();

    void resume(boolean reverseTransition);

    void retry();

    void onBackPressed();

    void onInputChanged(String pin);

    void onFieldFocusChanged(int id, boolean hasFocus);

    void verifyPin(String pin);
}
