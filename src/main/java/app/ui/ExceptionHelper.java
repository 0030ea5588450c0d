package app.ui;

/** Error checks that some operators reach under this name: FatalErrors plus the two below. */
public final class ExceptionHelper extends FatalErrors {

    private ExceptionHelper() {
    }

    /** An unchecked error is thrown as it is; a checked one is wrapped so that it can be thrown. */
    public static RuntimeException wrapException(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }

    public static <T> T requireNonNull(T value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
