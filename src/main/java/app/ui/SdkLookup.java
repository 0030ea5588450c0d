package app.ui;

/** Another name of StringDecryptor. */
public final class SdkLookup extends StringDecryptor {
}
