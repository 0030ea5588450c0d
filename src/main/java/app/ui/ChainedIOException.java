/*
 * Wraps an IOException in an unchecked exception and lets later IOExceptions be chained onto it.
 * Each chainCause call passes the previously held cause to a one-argument Throwable method on the
 * new exception, then makes the new exception the held one. The static block looks that method up
 * once by reflection.
 */
package app.ui;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ChainedIOException extends RuntimeException {

    private static final Method throwableMethod;

    static {
        String methodName = StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffcb61));
        Method m;
        try {
            m = Throwable.class.getDeclaredMethod(methodName, Throwable.class);
        } catch (Exception eMethod) {
            // If the lookup fails, the field stays null and chainCause only replaces the held
            // cause without linking anything.
            m = null;
        }
        throwableMethod = m;
    }

    private IOException ioCause;

    public ChainedIOException(IOException cause) {
        super(cause);
        this.ioCause = cause;
    }

    private void invokeReflectively(IOException target, IOException previous) {
        if (throwableMethod != null) {
            try {
                // Failures of the reflective call are swallowed, so chainCause still updates
                // ioCause when linking does not happen.
                throwableMethod.invoke(target, previous);
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    public void chainCause(IOException e) {
        invokeReflectively(e, this.ioCause);
        this.ioCause = e;
    }

    public IOException getIoCause() {
        return ioCause;
    }

}
