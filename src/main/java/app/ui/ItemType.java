package app.ui;

public enum ItemType {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH
}
