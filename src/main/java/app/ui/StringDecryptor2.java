package app.ui;

/** Another name of StringDecryptor. */
public final class StringDecryptor2 extends StringDecryptor {
}
