package app.ui;

/** Another name of StringDecryptor. */
public final class TextCodec extends StringDecryptor {
}
