package app.ui;

public class StatusKindSwitchMap {
    public static final int[] $SwitchMap$app$ui$StatusKind = new int[StatusKind.values().length];

    static {
        try {
            $SwitchMap$app$ui$StatusKind[StatusKind.NEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$StatusKind[StatusKind.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$StatusKind[StatusKind.ACTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$StatusKind[StatusKind.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$StatusKind[StatusKind.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$StatusKind[StatusKind.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
