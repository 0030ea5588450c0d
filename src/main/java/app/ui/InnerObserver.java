/*
 * Subscribes to one source of a CombineLatestSubscriber. It keeps the upstream subscription in its
 * own AtomicReference, requests everything, and forwards each value, error and completion to the
 * parent tagged with its index.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerObserver extends AtomicReference<TimerListener>
    implements Subscriber2<Object>, Disposable {

  private static final long serialVersionUID = 3256684027868224024L;
  public final CombineLatestSubscriber<?, ?> parent;
  public final int index;
  public boolean done;

  public InnerObserver(CombineLatestSubscriber<?, ?> parent, int index) {
    this.parent = parent;
    this.index = index;
  }

  @Override
  public void onSubscribe(TimerListener s) {
    // setOnce keeps only the first subscription, and the unbounded request is made only for that
    // one.
    if (SubscriptionHelper.setOnce(this, s)) {
      s.request(Long.MAX_VALUE);
    }
  }

  @Override
  public void onNext(Object t) {
    // done turns true on the first value and never resets, so completion tells the parent whether
    // this source emitted anything.
    if (!done) {
      done = true;
    }
    parent.innerNext(index, t);
  }

  @Override
  public void onError(Throwable t) {
    parent.innerError(index, t);
  }

  @Override
  public void onComplete() {
    parent.innerComplete(index, done);
  }

  @Override
  public boolean isDisposed() {
    return SubscriptionHelper.isCancelled(get());
  }

  @Override
  public void dispose() {
    SubscriptionHelper.cancel(this);
  }
}
