package app.ui;

/** The name some operators use for ObjectHelper, with the positive-number checks they call. */
public final class ArgumentChecks extends ObjectHelper {

    private ArgumentChecks() {
    }

    public static int requirePositive(int value, String paramName) {
        return verifyPositive(value, paramName);
    }

    public static long requirePositiveLong(long value, String paramName) {
        if (value <= 0L) {
            throw new IllegalArgumentException(paramName + ": " + value);
        }
        return value;
    }
}
