package app.ui;

/** Another name of the seed source RandomSource. */
public final class RandomChecker extends RandomSource {

    public static int nextRandom() {
        return nextInt();
    }
}
