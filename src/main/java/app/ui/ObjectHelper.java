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
}
