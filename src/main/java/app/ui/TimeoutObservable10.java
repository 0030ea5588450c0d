/*
 * Wraps a publisher so that each subscriber receives items through a SerializedSubscriber inside a
 * TimeoutSubscriber3. That subscriber is configured with this timeout and unit and with a new
 * worker from the scheduler for each subscription.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeoutObservable10<T>
extends SourceWrapper2<T, T> {

  public final long timeout;
  public final TimeUnit unit;
  public final TimedExecutor scheduler;
  public TimeoutObservable10(Publisher2<T> publisher, long timeout1, TimeUnit unit1, TimedExecutor scheduler1) {
    super(publisher);
    timeout = timeout1;
    unit = unit1;
    scheduler = scheduler1;
  }
  @Override
  protected void subscribeActual(Subscriber2<? super T> subscriber) {
    super.source.subscribe(new TimeoutSubscriber3<>(new SerializedSubscriber<>(subscriber), timeout, unit, scheduler.newWorker()));
  }
}
