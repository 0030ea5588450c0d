package app.ui;

/** Another name of the seed source RandomSource. */
public final class DecodeFunction extends RandomSource {

    public static int lookup() {
        return nextInt();
    }
}
