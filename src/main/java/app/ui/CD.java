package app.ui;

/** Another name of the seed source RandomSource. */
public final class CD extends RandomSource {

    public static int r() {
        return nextInt();
    }
}
