/*
 * Collects every item of a source into a new collection for each subscriber. subscribeActual asks
 * the supplier for a collection, requires it to be non-null, and subscribes a CollectingObserver
 * holding it to the source. If the supplier throws or returns null, the observer receives the
 * error and the source is never subscribed.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ToCollectionOperator<T, U extends Collection<? super T>> extends AbstractSource<T, U> {


  public final Callable<U> collectionSupplier;

  /**
   * The supplier comes from Functions2.listCallable, using the capacity hint.
   */
  public ToCollectionOperator(Source2<T> source, final int defaultCapacityHint) {
    super(source);
    this.collectionSupplier = Functions2.listCallable(defaultCapacityHint);
  }

  public ToCollectionOperator(Source2<T> source, Callable<U> collectionSupplier) {
    super(source);
    this.collectionSupplier = collectionSupplier;
  }

  @Override
  public void subscribeActual(Observer<? super U> t) {
    Object created;
    try {
      created = collectionSupplier.call();
    } catch (Throwable e) {
      // Fatal errors are rethrown first. Any other failure goes to the observer through
      // ErrorDispatcher2, and the method returns without subscribing.
      ExceptionUtils.rethrowFatal(e);
      ErrorDispatcher2.dispatchError(e, t);
      return;
    }
    String message = StringDecryptor.decryptSalted("", (short) (SeedGenerator2.nextInt() ^ 0x26d9));
    U coll;
    try {
      // A null collection fails here with a message computed at runtime, and is reported to the
      // observer the same way as a supplier failure.
      coll = (U) NullChecks.requireNonNull(created, message);
    } catch (Throwable e) {
      ExceptionUtils.rethrowFatal(e);
      ErrorDispatcher2.dispatchError(e, t);
      return;
    }

    source.subscribe(new CollectingObserver<>(t, coll));
  }
}
