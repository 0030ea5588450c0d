package app.ui;

/** Another name of the seed source RandomSource. */
public final class SaltSource extends RandomSource {

    public static int nextSalt() {
        return nextInt();
    }
}
