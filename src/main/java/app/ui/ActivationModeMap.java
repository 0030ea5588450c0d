package app.ui;

/**
 * Switch lookup table mapping {@link ActivationMode} constants to case numbers.
 */
public class ActivationModeMap {

    public static final int[] $SwitchMap$app$ui$ActivationMode = new int[ActivationMode.values().length];

    static {
        try {
            $SwitchMap$app$ui$ActivationMode[ActivationMode.VALIDATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$app$ui$ActivationMode[ActivationMode.CHANGE_EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$app$ui$ActivationMode[ActivationMode.FORGOT_PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
    }
}
