package app.ui;

/** Another name of the seed source RandomSource. */
public final class KeyShift extends RandomSource {
}
