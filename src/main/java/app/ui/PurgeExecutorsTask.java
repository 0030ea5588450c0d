/*
 * Goes through the executors registered in PeriodicExecutor.executors. It drops those that have
 * shut down and purges cancelled tasks from the others.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class PurgeExecutorsTask implements Runnable {
    @Override
    public void run() {
        try {
            // The loop walks a copy of the keys, so removing entries inside it does not change the
            // collection being iterated.
            List<ScheduledThreadPoolExecutor> list = new ArrayList<>(PeriodicExecutor.executors.keySet());
            for (ScheduledThreadPoolExecutor ItemBuilder : list) {
                if (ItemBuilder.isShutdown()) {
                    PeriodicExecutor.executors.remove(ItemBuilder);
                } else {
                    ItemBuilder.purge();
                }
            }
        } catch (Throwable AudioUtil) {
            // Any failure is reported instead of thrown, so the run ends quietly.
            ErrorReporter2.report(AudioUtil);
        }
    }
}
