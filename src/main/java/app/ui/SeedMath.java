package app.ui;

/** Another name of KeyMixer, with the names its callers use. */
public final class SeedMath extends KeyMixer {

    public static int combine(int seed, int constant) {
        return mix(seed, constant);
    }

    public static int merge(int seed, int constant) {
        return mix(seed, constant);
    }
}
