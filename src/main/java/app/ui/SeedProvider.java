package app.ui;

/** Another name of the seed source RandomSource. */
public final class SeedProvider extends RandomSource {
}
