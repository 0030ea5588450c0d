package app.ui;

/** Another name of the seed source RandomSource. */
public final class KeyBase extends RandomSource {

    public static int base() {
        return nextInt();
    }
}
