package app.ui;

/** Mixes a seed with a constant into a key, as the other call sites write with ^. */
public class KeyMixer {

    public static int mix(int seed, int constant) {
        return seed ^ constant;
    }

    public static int mix() {
        return RandomSource.nextInt();
    }

    public static int blend(int seed, int constant) {
        return mix(seed, constant);
    }

    public static int fold(int seed, int constant) {
        return mix(seed, constant);
    }
}
