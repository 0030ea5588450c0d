package app.ui;

/** Another name of the seed source RandomSource. */
public final class SeedGeneratorFactory2 extends RandomSource {
}
