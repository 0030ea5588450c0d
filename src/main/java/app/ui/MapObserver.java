/*
 * Passes each value unchanged to the downstream observer and acts as the downstream's Disposable.
 * Terminal events dispose its own reference before they are forwarded.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class MapObserver<T, R> extends AtomicReference<Disposable> implements Observer<R>, Disposable {
  private static final long serialVersionUID = 854110278590336484L;
  public final Observer<? super R> downstream;
  public Disposable upstream;

  public MapObserver(Observer<? super R> actual) {
    this.downstream = actual;
  }

  @Override
  public void onSubscribe(Disposable action) {
    // validate rejects a second upstream. The downstream receives this object, so its dispose
    // calls go through here.
    if (DisposableHelper.validate(this.upstream, action)) {
      this.upstream = action;
      downstream.onSubscribe(this);
    }
  }

  @Override
  public void onNext(R value) {
    downstream.onNext(value);
  }

  @Override
  public void onError(Throwable e) {
    DisposableHelper.dispose(this);
    downstream.onError(e);
  }

  @Override
  public void onComplete() {
    DisposableHelper.dispose(this);
    downstream.onComplete();
  }

  @Override
  public boolean isDisposed() {
    // Reads upstream directly, so a call before onSubscribe throws NullPointerException.
    return upstream.isDisposed();
  }

  @Override
  public void dispose() {
    upstream.dispose();
    DisposableHelper.dispose(this);
  }

}
