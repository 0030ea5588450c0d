package app.ui;

/** Another name of the seed source RandomSource. */
public final class TokenGen2 extends RandomSource {

    public static int getInt() {
        return nextInt();
    }
}
