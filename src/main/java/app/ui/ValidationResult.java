package app.ui;

/** Outcome of checking an entered value or an annotated value. */
public enum ValidationResult {
    VALID,
    INVALID,
    TOO_SHORT,
    MATCHED
}
