package app.ui;

/** Another name of the seed source RandomSource. */
public final class CryptoRand2 extends RandomSource {

    public static int getIntVal() {
        return nextInt();
    }
}
