package app.ui;

// Case numbers of the unlock screen's switch over DialogAssets (PRIMARY and SECONDARY).
public class TypeSwitchMap {
    public static final int[] $SwitchMap$app$ui$EntryType = new int[DialogAssets.values().length];

    static {
        try {
            $SwitchMap$app$ui$EntryType[DialogAssets.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ui$EntryType[DialogAssets.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
