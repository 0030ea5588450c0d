package app.ui;

/** Another name of the seed source RandomSource. */
public final class uKL extends RandomSource {

    public static int v() {
        return nextInt();
    }
}
