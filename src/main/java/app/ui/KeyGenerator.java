package app.ui;

/** Another name of the seed source RandomSource. */
public final class KeyGenerator extends RandomSource {

    public static int keyNextInt() {
        return nextInt();
    }
}
