/*
 * Forwards each item to a ResultCallback44 and counts how many items have arrived. When an error
 * or completion arrives, it reports that count to the inherited SubscriptionArbiter through
 * produced, and only then signals the downstream. The subscription given to onSubscribe is handed
 * to the arbiter through setSubscription.
 */
package app.ui;

public final class CountingSubscriber3<R> extends SubscriptionArbiter implements Subscriber2<R> {


  private static final long serialVersionUID = 897683679971470653L;
  public final ResultCallback44<R> downstream;

  public long count;

  public CountingSubscriber3(ResultCallback44<R> downstream) {
    this.downstream = downstream;
  }

  @Override
  public void onSubscribe(TimerListener s) {
    setSubscription(s);
  }

  @Override
  public void onNext(R t) {
    count++;

    downstream.onSuccess(t);
  }

  @Override
  public void onError(Throwable t) {
    // The count is reset to zero before produced is called, so the same items are never reported
    // twice. When no items arrived, produced is not called at all.
    long c = count;
    if (c != 0L) {
      count = 0L;
      produced(c);
    }

    downstream.onFailure(t);
  }

  @Override
  public void onComplete() {
    long c = count;
    if (c != 0L) {
      count = 0L;
      produced(c);
    }

    downstream.onDone();
  }
}
