package app.ui;

/** The entries of the app's main menu, in the order MenuSwitchMap numbers them. */
public enum MenuOption {
    ACCOUNTS,
    PAYMENTS,
    REQUESTS,
    SETTINGS
}
