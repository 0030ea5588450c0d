package app.ui;

public class TypeSwitchMap {
    public static final int[] $SwitchMap$app$ui$EntryType = new int[EntryType.values().length];

    static {
        try {
            $SwitchMap$app$ui$EntryType[EntryType.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ui$EntryType[EntryType.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
