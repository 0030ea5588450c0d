package app.ui;

/** Another name of the seed source RandomSource. */
public final class NonLinearKey extends RandomSource {

    public static int keyNonLinear() {
        return nextInt();
    }
}
