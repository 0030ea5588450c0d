package app.ui;

/** The kind of key a payload holder carries; a fresh holder has the default kind. */
public enum ResultCode {
    DEFAULT
}
