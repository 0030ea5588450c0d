package app.ui;

/** Another name of StringDecryptor. */
public final class StringCodec extends StringDecryptor {
}
