package app.ui;

/**
 * The shape of one variant of the two-word ARX block cipher (ReflectiveKeySchedule): the word
 * size in bytes, the block size (two words), the two rotation amounts of a round, the rounds
 * added to the number of key words, and the key sizes the variant takes.
 */
public class ModeLayout {
    public final int half;
    public final int size;
    public final int step;
    public final int extent;
    public final int roundBase;
    private final int[] keySizes;

    public ModeLayout(int half, int step, int extent, int roundBase, int... keySizes) {
        this.half = half;
        this.size = half * 2;
        this.step = step;
        this.extent = extent;
        this.roundBase = roundBase;
        this.keySizes = keySizes.clone();
    }

    // The key sizes in bytes this variant accepts; the key schedule rejects any other.
    public int[] getKeySizes() {
        return keySizes.clone();
    }
}
