/*
 * Runs tasks on workers that subclasses create through newWorker. One-shot calls funnel into
 * schedule2, which takes a fresh worker, wraps the task through ErrorReporter2.wrap and schedules
 * it with a delay. Periodic calls tie the wrapped task to its worker through a ScheduledRunnable.
 * A class-wide timeout is fixed once, at class load.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public abstract class TimedExecutor {
  /**
   * Set once in the static block, so changing the property later has no effect.
   */
  public static final long timeoutNanos;

  // Read from a system property in minutes, 15 if it is not set.
  static {
    TimeUnit unit = TimeUnit.MINUTES;
    short key = (short) (SeedGenerator.seedInt() ^ 0xffff8c39);
    int[] decoded = new int["_f!\u001edU[YYkc]k(_nfds-uqoiwgukn".length()];
    CharReader chars = new CharReader("_f!\u001edU[YYkc]k(_nfds-uqoiwgukn");
    int i = 0;
    while (chars.hasNext()) {
      int codePoint = chars.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
      // Each value decodes as cipherKey - (2 * key + i), giving the name of the system property to
      // read.
      decoded[i] = type.decodeChar(type.cipherKey(codePoint) - (key + key + i));
      i++;
    }
    // Long.getLong falls back to 15 when the property is unset or not a valid long; 15 minutes is
    // 900,000,000,000 ns. A negative value passes through unchanged.
    timeoutNanos = unit.toNanos(Long.getLong(new String(decoded, 0, i), 15L));
  }

  public static long getTimeoutNanos() {
    return TimedExecutor.timeoutNanos;
  }

  public abstract AbstractScheduler newWorker();

  public StateListener2 execute(Runnable run) {
    return schedule2(run, 0, TimeUnit.NANOSECONDS);
  }

  public long currentTime(TimeUnit unit) {
    // unit.convert truncates; for example, 1,500 ms in SECONDS gives 1.
    return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
  }

  public StateListener2 schedulePeriodic(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
    AbstractScheduler worker = newWorker();

    Runnable original = ErrorReporter2.wrap(runnable);

    ScheduledRunnable sr = new ScheduledRunnable(original, worker);

    StateListener2 d = worker.scheduleAtFixedRate(sr, initialDelay, period, unit);
    // When the worker returns ErrorDispatcher2.DISPOSED, that same value goes back to the caller;
    // otherwise the caller receives sr.
    if (d == ErrorDispatcher2.DISPOSED) {
      return d;
    }
    return sr;
  }


  public <S extends TimedExecutor & StateListener2> S wrapWith(ThrowingFunction<Flowable<Flowable<ObservableBase>>, ObservableBase> wrapper) {
    // The cast is unchecked, so a mismatch with S surfaces as ClassCastException at the caller's
    // assignment.
    return (S) new ResultSource2(wrapper, this);
  }

  public void onStart() {

  }

  public void onStop() {

  }

  /** The name some operators use for schedule2. */
  public StateListener2 schedule(Runnable run, long delay, TimeUnit unit) {
    return schedule2(run, delay, unit);
  }

  public StateListener2 schedule2(Runnable run, long delay, TimeUnit unit) {
    final AbstractScheduler w = newWorker();

    Runnable decoratedRun = ErrorReporter2.wrap(run);

    // RunThenReleaseTask receives this executor and the worker along with the wrapped task; the
    // worker itself is the returned handle.
    w.scheduleDelayed(new RunThenReleaseTask(this, decoratedRun, w), delay, unit);

    return w;
  }
}
