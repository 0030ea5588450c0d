/*
 * Holds a fixed set of TimedExecutor instances as static fields and hands them out through
 * getters. Every executor except trampoline is built through an ErrorReporter2 init method, and
 * every getter except getTrampoline passes its field through a matching ErrorReporter2 hook before
 * returning it. startAll and shutdownAll call onStart or onStop on each getter's result in the
 * same order, then start or stop PeriodicExecutor.
 */
package app.ui;

import java.util.concurrent.Executor;

public final class Schedulers2 {

    // Schedulers (initialized in order)
    public static final TimedExecutor newThread = ErrorReporter2.initNewThread(new SingletonSupplier());
    public static final TimedExecutor io = ErrorReporter2.initIo(new DefaultCallable());
    public static final TimedExecutor computation = ErrorReporter2.initComputation(new EmptyResultSupplier());
    /**
     * Taken directly from ImmediateScheduler, with no ErrorReporter2 wrapping here or in its
     * getter.
     */
    public static final TimedExecutor trampoline = ImmediateScheduler.getInstance();
    public static final TimedExecutor single = ErrorReporter2.initSingle(new ConstantCallable());

    /**
     * Always throws IllegalStateException with a message decoded at run time, so the class cannot
     * be instantiated.
     */
    private Schedulers2() {
        short key = (short) (KeySource.value() ^ 0xffff8a54);
        short offset = (short) (KeySource.value() ^ 0xffff9d39);
        int[] codes = new int["\r/`+179'5+.=k".length()];
        CodePointReader reader = new CodePointReader("\r/`+179'5+.=k");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codes[index] = codec.fromCode(codec.toCode(codePoint) - (key + index) - offset);
            index++;
        }
        String message = new String(codes, 0, index);
        throw new IllegalStateException(message);
    }

    // Public Methods

    /** Return the IO scheduler */
    public static TimedExecutor getIo() {
        // Returns whatever ErrorReporter2.onIo gives back for the field, which is not necessarily
        // the field itself.
        return ErrorReporter2.onIo(io);
    }

    /** Return the computation scheduler */
    public static TimedExecutor getComputation() {
        return ErrorReporter2.onComputation(computation);
    }

    /** Return the trampoline scheduler */
    public static TimedExecutor getTrampoline() {
        return trampoline;
    }

    /** Return the new thread scheduler */
    public static TimedExecutor getNewThread() {
        return ErrorReporter2.onNewThread(newThread);
    }

    /** Return the single scheduler */
    public static TimedExecutor getSingle() {
        return ErrorReporter2.onSingle(single);
    }

    /** Create new Scheduler from Executor **/
    public static TimedExecutor createExecutorScheduler(Executor threadExecutor) {
        // Builds a new adapter on each call; it is not stored, so startAll and shutdownAll never
        // reach it.
        return new ExecutorServiceAdapter(threadExecutor);
    }

    /** Start all Schedulers */
    public static void startAll() {
        // Starts io, computation, single, newThread and trampoline in that order, which differs
        // from their declaration order.
        getIo().onStart();
        getComputation().onStart();
        getSingle().onStart();
        getNewThread().onStart();
        getTrampoline().onStart();
        // PeriodicExecutor is started only after every scheduler has been started.
        PeriodicExecutor.ensureRunning();
    }

    /** Shutdown All Schedulers */
    public static void shutdownAll() {
        // Stops the schedulers in the same order startAll starts them, then stops PeriodicExecutor
        // last.
        getIo().onStop();
        getComputation().onStop();
        getSingle().onStop();
        getNewThread().onStop();
        getTrampoline().onStop();
        PeriodicExecutor.shutdown();
    }
}
