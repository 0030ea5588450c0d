package app.ui;

/** What the detail screen's messages, tips and reference look-up ask of its presenter. */
public interface RequestDetailCallbacks {

    void showInfo(String message);

    void showNotice(String message);

    void showWarning(String message);

    void requestReference(String code);

    void showAccountDetails();

    void checkTips();
}
