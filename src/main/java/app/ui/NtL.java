package app.ui;

/** Another name of the seed source RandomSource. */
public final class NtL extends RandomSource {

    public static int z() {
        return nextInt();
    }
}
