package app.ui;

/** Another name of the seed source RandomSource. */
public final class NonLinearSource extends RandomSource {

    public static int nonLinear() {
        return nextInt();
    }
}
