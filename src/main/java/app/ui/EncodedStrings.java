package app.ui;

/** Another name of StringDecryptor. */
public final class EncodedStrings extends StringDecryptor {
}
