package app.ui;

public class StatusSwitchMapHolder {
    public static final int[] $SwitchMap$ut$Status = new int[Status.values().length];

    static {
        try {
            $SwitchMap$ut$Status[Status.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ut$Status[Status.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ut$Status[Status.ACTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ut$Status[Status.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ut$Status[Status.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ut$Status[Status.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
