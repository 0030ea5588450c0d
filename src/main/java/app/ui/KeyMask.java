package app.ui;

/** Another name of the seed source RandomSource. */
public final class KeyMask extends RandomSource {
}
