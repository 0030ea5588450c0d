package app.ui;

/** Another name of StringDecryptor. */
public final class DecodeStringUtils extends StringDecryptor {
}
