/*
 * Inner observer for a MergeCoordinator. It stores its upstream StateListener2 as the atomic
 * reference's value through DisposableHelper.setOnce, and it reports completion or errors to the
 * parent, passing itself as the source.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableSlot2 extends AtomicReference<StateListener2>
    implements CompletionObserver, StateListener2 {

  private static final long serialVersionUID = 251330541679988317L;

  public final MergeCoordinator parent;

  public DisposableSlot2(MergeCoordinator parent) {
    this.parent = parent;
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed2() {
    return DisposableHelper.isDisposed(get());
  }

  @Override
  public void onError(Throwable t) {
    parent.innerError(this, t);
  }

  @Override
  public void onSubscribe(StateListener2 d) {
    DisposableHelper.setOnce(this, d);
  }

  @Override
  public void onComplete() {
    parent.innerComplete(this);
  }
}
