package app.ui;

/** Another name of the seed source RandomSource. */
public final class MaskOffset extends RandomSource {
}
