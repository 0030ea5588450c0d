package app.ui;

/** Another name of StringDecryptor. */
public final class DecryptStringUtil extends StringDecryptor {
}
