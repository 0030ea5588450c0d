/*
 * Runnable that, each time it runs, gives its consumer one empty Result2; any exception from
 * accept propagates out of run.
 */
package app.ui;

public final class ValueEmitRunnable<T> implements ThrowingRunnable {

  public final ThrowingConsumer<? super Result2<T>> events;

  public ValueEmitRunnable(ThrowingConsumer<? super Result2<T>> events) {
    this.events = events;
  }

  @Override public void run() throws Exception {
    events.accept(Result2.empty());
  }
}
