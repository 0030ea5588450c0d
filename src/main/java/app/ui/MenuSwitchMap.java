/*
 * Looks up case numbers 1 to 4 for MenuOption values by ordinal, filled once when the class loads.
 */
package app.ui;

// Maps MenuOption constants to the case indices used when switching on them.
public class MenuSwitchMap {
    /**
     * Sized to the number of MenuOption constants; any constant not assigned below keeps 0.
     */
    public static final int[] $SwitchMap$app$ui$MenuOption = new int[MenuOption.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at runtime throws
        // NoSuchFieldError, which is swallowed while the other entries are still filled.
        try {
            $SwitchMap$app$ui$MenuOption[MenuOption.ACCOUNTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$MenuOption[MenuOption.PAYMENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$MenuOption[MenuOption.REQUESTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$MenuOption[MenuOption.SETTINGS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
