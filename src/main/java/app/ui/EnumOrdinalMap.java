/*
 * Gives each StrategyKind constant's ordinal a fixed case number from 1 to 4 for switches over
 * StrategyKind; a slot left at 0 matches no case.
 */
package app.ui;

public class EnumOrdinalMap {
    public static final int[] $SwitchMap$ut$StrategyKind = new int[StrategyKind.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) skips
        // only that slot and the others still fill.
        try {
            $SwitchMap$ut$StrategyKind[StrategyKind.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            $SwitchMap$ut$StrategyKind[StrategyKind.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            $SwitchMap$ut$StrategyKind[StrategyKind.TERTIARY.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            $SwitchMap$ut$StrategyKind[StrategyKind.QUATERNARY.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {
        }
    }
}
