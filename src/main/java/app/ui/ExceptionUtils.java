/*
 * Static exception helpers: propagate never returns normally, throwing the wrapped throwable,
 * while rethrowFatal rethrows virtual machine errors, thread death and linkage errors and returns
 * for anything else.
 */
package app.ui;

public final class ExceptionUtils {
    private ExceptionUtils() {
        throw new IllegalStateException(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ -10127)));
    }

    /**
     * Declared to return RuntimeException so callers can write throw propagate(e).
     */
    public static RuntimeException propagate(Throwable th) {
        throw ExceptionUtil.wrapException(th);
    }

    public static void rethrowFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        } else if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        } else if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }
}
