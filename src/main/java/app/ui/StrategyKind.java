package app.ui;

public enum StrategyKind {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    QUATERNARY
}
