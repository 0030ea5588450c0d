package app.ui;

/** Another name of StringDecryptor. */
public final class Affordance extends StringDecryptor {
}
