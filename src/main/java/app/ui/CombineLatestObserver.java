/*
 * Combines each item from a primary (left) source with the most recent value of a secondary
 * (right) source and passes the result downstream. The object is itself the AtomicReference
 * holding that latest right value, and left items that arrive while it is still null are dropped.
 * Each side's subscription handle is stored once in its own reference, and a terminal event from
 * either side disposes the other before reaching downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class CombineLatestObserver<T, U, R> extends AtomicReference<U> implements Observer<T>,
        StateListener2 {
  private static final long serialVersionUID = -312246233408980075L;
  public final Observer<? super R> downstream;
  public final ThrowingBiFunction<? super T, ? super U, ? extends R> combiner;
  public final AtomicReference<StateListener2> leftDisposable = new AtomicReference<>();
  public final AtomicReference<StateListener2> rightDisposable = new AtomicReference<>();

  public CombineLatestObserver(
          final Observer<? super R> actual,
          final ThrowingBiFunction<? super T, ? super U, ? extends R> combiner) {
    this.downstream = actual;
    this.combiner = combiner;
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(leftDisposable);
    DisposableHelper.dispose(rightDisposable);
  }

  /**
   * Reports only the left handle's state; the right one is not checked.
   */
  @Override
  public boolean isDisposed2() {
    return DisposableHelper.isDisposed(leftDisposable.get());
  }

  @Override
  public void onNext(final T t) {
    final U u = get();

    if (u != null) {
      R r;

      try {
        r = combiner.apply(t, u);
      } catch (Throwable ex) {
        // Fatal throwables are rethrown first; any other failure disposes both sides so neither
        // keeps delivering after the error.
        ExceptionUtils.rethrowFatal(ex);
        dispose();
        downstream.onError(ex);
        return;
      }

      downstream.onNext(r);
    } // otherwise drop the item
  }

  @Override
  public void onError(final Throwable e) {
    DisposableHelper.dispose(rightDisposable);
    downstream.onError(e);
  }

  @Override
  public void onComplete() {
    DisposableHelper.dispose(rightDisposable);
    downstream.onComplete();
  }

  @Override
  public void onSubscribe(final StateListener2 d) {
    DisposableHelper.setOnce(leftDisposable, d);
  }

  public boolean setRightDisposable(final StateListener2 d) {
    return DisposableHelper.setOnce(rightDisposable, d);
  }

  public void onRightError(final Throwable e) {
    DisposableHelper.dispose(leftDisposable);
    downstream.onError(e);
  }
}
