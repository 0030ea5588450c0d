package app.ui;

/** Why a card screen was opened, or how it ended; passed between card screens as an intent extra. */
public enum CardData {
    NEW_CARD,
    EDIT_CARD,
    LINK_ACCOUNT,
    FINISHED
}
