package app.ui;

/** Another name of the seed source RandomSource. */
public final class KeyProvider extends RandomSource {
}
