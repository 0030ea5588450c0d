package app.ui;

/** Another name of the seed source RandomSource. */
public final class CipherShift extends RandomSource {
}
