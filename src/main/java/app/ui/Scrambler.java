package app.ui;

/** Another name of the seed source RandomSource. */
public final class Scrambler extends RandomSource {

    public static int pack() {
        return nextInt();
    }
}
