package app.ui;

/** Which policy or menu content a screen shows; sent as an intent extra and returned as a result. */
public enum ViewModel2 {
    DEFAULT,
    PRIMARY,
    SECONDARY,
    MODE_HELP,
    MODE_LIST
}
