package app.ui;

import java.util.concurrent.Callable;

/** Where the main-thread scheduler is made and handed out. */
public final class SchedulerHooks {

    private SchedulerHooks() {
    }

    /** Makes the scheduler through the given supplier, which must give one. */
    public static TimedExecutor callWithHook(Callable<TimedExecutor> supplier) {
        if (supplier == null) {
            throw new NullPointerException();
        }
        TimedExecutor scheduler;
        try {
            scheduler = supplier.call();
        } catch (Throwable ex) {
            throw ExceptionUtils.propagate(ex);
        }
        if (scheduler == null) {
            throw new NullPointerException();
        }
        return scheduler;
    }

    /** The scheduler to hand out in place of the given one: the same scheduler. */
    public static TimedExecutor applyResultHook(TimedExecutor scheduler) {
        if (scheduler == null) {
            throw new NullPointerException();
        }
        return scheduler;
    }
}
