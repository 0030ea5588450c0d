/*
 * Lookup table from each Status constant's ordinal to a case number from 1 to 6, sized by
 * Status.values(). Ordinals left unset keep the value 0. Each assignment has its own catch for
 * NoSuchFieldError. If a constant is missing from the Status class present at run time, only its
 * own slot stays 0 and the rest still load.
 */
package app.ui;

public class StatusKindSwitchMap {
    public static final int[] $SwitchMap$app$ui$StatusKind = new int[Status.values().length];

    static {
        try {
            $SwitchMap$app$ui$StatusKind[Status.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$StatusKind[Status.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$StatusKind[Status.ACTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$StatusKind[Status.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$StatusKind[Status.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$StatusKind[Status.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
