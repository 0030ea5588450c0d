package app.ui;

/** Another name of StringDecryptor. */
public final class StringWrapper extends StringDecryptor {
}
