package app.ui;

/** Another name of StringDecryptor. */
public final class StringFog extends StringDecryptor {
}
