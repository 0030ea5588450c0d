package app.ui;

/** The keyboard an input field switches to at a given position, as parsed from the field's rules by RuleParser. */
public enum KeyMode {
    MODE_NONE,
    MODE_A,
    MODE_B,
    MODE_C,
    PREFIXED,
    FIXED
}
