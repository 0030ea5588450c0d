package app.ui;

/** Another name of StringDecryptor. */
public final class StringDecryptor3 extends StringDecryptor {
}
