package app.ui;

/** Argument checks; the library reaches them under several class names, each a subclass of this one. */
public class ObjectHelper {

    protected ObjectHelper() {
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T notNull(T value, String message) {
        return requireNonNull(value, message);
    }

    public static int verifyPositive(int value, String paramName) {
        if (value <= 0) {
            throw new IllegalArgumentException(paramName + ": " + value);
        }
        return value;
    }

    public static boolean objectsEqual(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static int compare(long first, long second) {
        return first < second ? -1 : (first > second ? 1 : 0);
    }

    // Short names that some operators still call these helpers by.

    public static <T> T G(T value, String message) {
        return requireNonNull(value, message);
    }

    public static int Q(int value, String paramName) {
        return verifyPositive(value, paramName);
    }

    public static boolean W(Object first, Object second) {
        return objectsEqual(first, second);
    }

    public static int v(long first, long second) {
        return compare(first, second);
    }

    public static int L(long first, long second) {
        return compare(first, second);
    }
}
