/*
 * Completion observer that, when the first source completes, subscribes the stored Source with a
 * ReferenceObserver2 built over this observer and downstream. It keeps the current disposable in
 * its own AtomicReference, set once in onSubscribe. Errors from the first source go straight to
 * downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObserver2<T>
extends AtomicReference<StateListener2>
implements CompletionObserver,
Disposable {

  private static final long serialVersionUID = 703409937383992161L;
  public final ResultCallback11<? super T> downstream;
  public final Source<T> source;
  public SubscribeOnObserver2(ResultCallback11<? super T> downstream2, Source<T> source2) {
    downstream = downstream2;
    source = source2;
  }
  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }
  @Override
  public boolean isDisposed() {
    StateListener2 disposable = get();
    return DisposableHelper.isDisposed(disposable);
  }
  @Override
  public void onError(Throwable throwable) {
    downstream.onError(throwable);
  }
  @Override
  public void onSubscribe(Disposable disposable) {
    // setOnce accepts only the first disposable, so downstream.onSubscribe runs at most once.
    boolean bl = DisposableHelper.setOnce(this, disposable);
    if (bl) {
      downstream.onSubscribe(this);
    }
  }
  @Override
  public void onComplete() {
    ReferenceObserver2<T> observer = new ReferenceObserver2<>(this, downstream);
    source.subscribe(observer);
  }
}
