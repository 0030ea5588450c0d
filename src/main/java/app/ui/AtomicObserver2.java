/*
 * Observer that keeps only the latest upstream item, in its own AtomicReference, and passes it
 * downstream only when drainValue runs. In onSubscribe a second source is subscribed through a
 * SubjectObserver that wraps this observer. Two disposables are tracked: upstream, set in
 * onSubscribe, and the second source's, held in the disposable field. When upstream terminates,
 * the second source is disposed; completeUpstream and errorUpstream dispose upstream before they
 * terminate downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicObserver2<T>
extends AtomicReference<T>
implements Observer<T>,
Disposable {

  private static final long serialVersionUID = -3517602651313910099L;
  public Disposable upstream;
  public final AtomicReference<Disposable> disposable = new AtomicReference<>();
  public final Observer<? super T> downstream;
  public final Source2<?> source;
  public AtomicObserver2(Observer<? super T> downstream1, Source2<?> source1) {
    this.downstream = downstream1;
    this.source = source1;
  }
  @Override
  public void dispose() {
    DisposableHelper.dispose(this.disposable);
    upstream.dispose();
  }
  @Override
  public boolean isDisposed() {
    return this.disposable.get() == DisposableHelper.DISPOSED;
  }
  @Override
  public void onError(Throwable throwable) {
    DisposableHelper.dispose(disposable);
    downstream.onError(throwable);
  }
  public void completeUpstream() {
    upstream.dispose();
    downstream.onComplete();
  }
  public boolean setDisposable(StateListener2 disposable) {
    return DisposableHelper.setOnce(this.disposable, disposable);
  }
  @Override
  public void onSubscribe(Disposable disposable) {
    // validate rejects a second subscription. Downstream receives this wrapper rather than
    // upstream, so its dispose call reaches both disposables.
    boolean bl = DisposableHelper.validate(upstream, disposable);
    if (bl) {
      upstream = disposable;
      downstream.onSubscribe(this);
      // Skips the second subscription if the slot is already set, for example when downstream
      // called dispose inside onSubscribe, which leaves DISPOSED there.
      if (this.disposable.get() == null) {
        source.subscribe(new SubjectObserver<>(this));
      }
    }
  }
  public void errorUpstream(Throwable throwable) {
    upstream.dispose();
    downstream.onError(throwable);
  }
  @Override
  public void onNext(T object) {
    // lazySet overwrites any item not yet drained, so only the newest item survives.
    lazySet(object);
  }
  @Override
  public void onComplete() {
    DisposableHelper.dispose(disposable);
    downstream.onComplete();
  }
  public void drainValue() {
    // getAndSet(null) takes the value atomically, so each stored item is emitted at most once;
    // null means nothing has arrived since the last drain.
    T andSet = getAndSet(null);
    if (andSet != null) {
      downstream.onNext(andSet);
    }
  }
}
