package app.ui;

/**
 * The kind of account or registration step a screen reports events for, and the registration
 * state the intro screen keeps.
 */
public enum AccountMode {
    STANDARD,
    BUSINESS,
    ADDRESS_LOOKUP,
    ENTER_ADDRESS,
    TAX,
    ROW_FOUR,
    ROW_FIVE,
    ROW_EIGHT,
    IN_PROGRESS,
    REGISTERED
}
