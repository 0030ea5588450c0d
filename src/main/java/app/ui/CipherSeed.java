package app.ui;

/** Another name of the seed source RandomSource. */
public final class CipherSeed extends RandomSource {
}
