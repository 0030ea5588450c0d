package app.ui;

/** Another name of the seed source RandomSource. */
public final class PlayerState4 extends RandomSource {

    public static int generateRandomValue() {
        return nextInt();
    }
}
