package app.ui;

import java.util.Arrays;

/** Trims the helper's own frames off the stack trace of an exception it throws for its caller. */
public final class StackTraceCleaner {
    private StackTraceCleaner() {
    }

    /** Drops the frames up to and including the last one in the named class; returns the same exception. */
    public static <T extends Throwable> T sanitize(T throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIntrinsic = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, stackTrace.length));
        return throwable;
    }
}
