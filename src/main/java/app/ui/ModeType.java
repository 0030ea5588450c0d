package app.ui;

public enum ModeType {
    PRIMARY,
    SECONDARY
}
