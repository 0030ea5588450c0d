package app.ui;

import java.util.concurrent.TimeUnit;

/** What operators use of a scheduler's worker; AbstractScheduler holds the common implementation. */
public interface SchedulerWorker extends Disposable {

    long now(TimeUnit unit);

    StateListener2 scheduleImmediately(Runnable run);

    StateListener2 scheduleDelayed(Runnable run, long delay, TimeUnit unit);

    StateListener2 scheduleAtFixedRate(Runnable run, long initialDelay, long period, TimeUnit unit);
}
