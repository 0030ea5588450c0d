package app.ui;

/**
 * Errors that no operator may swallow are thrown on at once. The library reaches these checks under
 * several class names, each a subclass of this one.
 */
public class FatalErrors {

    protected FatalErrors() {
    }

    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        } else if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        } else if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    public static void rethrowFatal(Throwable error) {
        throwIfFatal(error);
    }

    public static void checkFatal(Throwable error) {
        throwIfFatal(error);
    }
}
