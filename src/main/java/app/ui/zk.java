package app.ui;

/** Another name of the seed source RandomSource. */
public final class zk extends RandomSource {

    public static int v() {
        return nextInt();
    }
}
