package app.ui;

/** Another name of StringDecryptor. */
public final class DecryptHelper extends StringDecryptor {
}
