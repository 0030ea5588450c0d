/*
 * Static table that maps each ItemType ordinal to a fixed case number from 1 to 5, for use by
 * switch statements.
 */
package app.ui;

public class ItemTypeOrdinalMap {
    /**
     * Sized to the number of ItemType constants; any slot left unfilled stays 0.
     */
    public static final int[] $SwitchMap$ut$ItemType = new int[ItemType.values().length];

    static {
        // Each entry has its own try, so a constant that throws NoSuchFieldError leaves only its
        // slot at 0 and the rest are still filled.
        try {
            $SwitchMap$ut$ItemType[ItemType.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ut$ItemType[ItemType.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ut$ItemType[ItemType.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ut$ItemType[ItemType.FOURTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ut$ItemType[ItemType.FIFTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
