package app.ui;

/** Another name of StringDecryptor. */
public final class EnergyController extends StringDecryptor {
}
