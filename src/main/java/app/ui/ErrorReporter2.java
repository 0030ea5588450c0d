package app.ui;

import java.util.concurrent.Callable;

/**
 * The library's global hooks: errors that can reach no subscriber go to the thread's uncaught
 * exception handler; the assembly and scheduling hooks are installed by nothing, so they hand their
 * input back.
 */
public class ErrorReporter2 {

    protected ErrorReporter2() {
    }

    /** Reports an error that no subscriber can receive any more. */
    /** What subscribe() throws when subscribeActual fails: a NullPointerException caused by the failure, reported first. */
    public static NullPointerException subscribeFailure(Throwable error) {
        report(error);
        NullPointerException npe = new NullPointerException();
        npe.initCause(error);
        return npe;
    }

    public static void report(Throwable error) {
        if (error == null) {
            error = new NullPointerException();
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }

    public static void reportError(Throwable error) {
        report(error);
    }

    public static void onError(Throwable error) {
        report(error);
    }

    public static void reportUndeliverable(Throwable error) {
        report(error);
    }

    public static void onUndeliverable(Throwable error) {
        report(error);
    }

    public static void onUnhandledError(Throwable error) {
        report(error);
    }

    public static <T> T wrap(T source) {
        return source;
    }

    public static <T> T onAssembly(T source) {
        return source;
    }

    public static <T> T reportAssembly(T source) {
        return source;
    }

    public static <T> T wrapConnectable(T source) {
        return source;
    }

    public static <T> T wrapFlowable(T source) {
        return source;
    }

    public static <T> T onFlowableAssembly(T source) {
        return source;
    }

    public static <T> T onObservableAssembly(T source) {
        return source;
    }

    public static Runnable onSchedule(Runnable run) {
        if (run == null) {
            throw new NullPointerException();
        }
        return run;
    }

    public static Runnable decorate(Runnable run) {
        return onSchedule(run);
    }

    public static TimedExecutor initComputation(Callable<TimedExecutor> supplier) {
        return callScheduler(supplier);
    }

    public static TimedExecutor initIo(Callable<TimedExecutor> supplier) {
        return callScheduler(supplier);
    }

    public static TimedExecutor initNewThread(Callable<TimedExecutor> supplier) {
        return callScheduler(supplier);
    }

    public static TimedExecutor initSingle(Callable<TimedExecutor> supplier) {
        return callScheduler(supplier);
    }

    public static TimedExecutor onComputation(TimedExecutor scheduler) {
        return scheduler;
    }

    public static TimedExecutor onIo(TimedExecutor scheduler) {
        return scheduler;
    }

    public static TimedExecutor onNewThread(TimedExecutor scheduler) {
        return scheduler;
    }

    public static TimedExecutor onSingle(TimedExecutor scheduler) {
        return scheduler;
    }

    private static TimedExecutor callScheduler(Callable<TimedExecutor> supplier) {
        try {
            TimedExecutor scheduler = supplier.call();
            if (scheduler == null) {
                throw new NullPointerException();
            }
            return scheduler;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
