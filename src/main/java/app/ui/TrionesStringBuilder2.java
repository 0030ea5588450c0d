package app.ui;

/** Another name of the seed source RandomSource. */
public final class TrionesStringBuilder2 extends RandomSource {

    public static int getNumber() {
        return nextInt();
    }
}
