package app.ui;

/** Another name of StringDecryptor. */
public final class StringCipher extends StringDecryptor {
}
