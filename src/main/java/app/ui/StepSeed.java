package app.ui;

/** Another name of the seed source RandomSource. */
public final class StepSeed extends RandomSource {
}
