package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class CancellableTask2 extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {

 private static final long serialVersion = -6120223772001106981L;

 /** Identifies the index where the parent container is stored. */

 public static final int RUNNER_SLOT = 0;

 /** Identifies the index where a Future representing a concurrent execution of the task is stored. */

 public static final int FUTURE_SLOT = 1;

 /** Marker stored in a slot once the task has been cancelled. */

 public static final Object CANCELLED = new Object();

 /** Marker stored in a slot once the task has finished running. */

 public static final Object FINISHED = new Object();
 public final Runnable task;

  public CancellableTask2(Runnable wrapped, SubscriptionState parent) {
   super(2);
   this.task = wrapped;
   this.lazySet(0, parent);
  }

  @Override
  public void dispose() {
   Object f;
   for (; ; ) {
    f = get(1);
    if (f == FINISHED) {
     break;
    } else if (f == CANCELLED) {
     break;
    } else if (compareAndSet(1, f, CANCELLED)) {
     if (f != null) {
      ((Future<?>) f).cancel(true);
     }
     break;
    }
   }

   for (; ; ) {
    Object a = get(0);
    if (a == FINISHED) {
     break;
    }
    if (a == CANCELLED) {
     break;
    }
    if (a == null) {
     break;
    }

    if (compareAndSet(0, a, CANCELLED)) {
     ((SubscriptionState) a).isActive(this);
     break;
    }
   }
  }

  @Override
  public boolean isDisposed2() {
   Object o = get(1);

   return o == CANCELLED || o == FINISHED;
  }

  @Override
  public Object call() {
   run();
   return null;
  }

  public void setFuture(Future<?> future) {
   for (; ; ) {
    Object f = get(1);
    if (f == FINISHED) {
     break;
    }
    if (f == CANCELLED) {
     future.cancel(true);
     return;
    }
    if (compareAndSet(1, f, future)) {
     break;
    }
   }
  }

  @Override
  public void run() {
   try {
    try {
     task.run();
    } catch (Throwable ex) {
     ErrorReporter2.report(ex);
    }
   } finally {
    for (; ; ) {
     Object a = get(0);
     if (a == CANCELLED) {
      break;
     }
     if (a == null) {
      break;
     }
     if (compareAndSet(0, a, FINISHED)) {
      ((SubscriptionState) a).isActive(this);
      break;
     }
    }

    for (; ; ) {
     Object f = get(1);
     if (f == CANCELLED) {
      break;
     }
     if (compareAndSet(1, f, FINISHED)) {
      break;
     }
    }
   }
  }
 }
