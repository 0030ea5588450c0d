/*
 * Observer that relays a source's events to a ResultCallback43. It stores its own upstream
 * disposable as the value of the atomic reference it extends, so dispose and isDisposed2 act on
 * that stored value through DisposableHelper.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicObserver extends AtomicReference<StateListener2> implements Observer<Object>, StateListener2 {
   private static final long serialVersionUID = 1883890389173668373L;
   public final ResultCallback43 downstream;
   public final boolean delayErrors;

   public AtomicObserver(ResultCallback43 downstream, boolean delayErrors) {
      this.downstream = downstream;
      this.delayErrors = delayErrors;
   }

   @Override
   public void dispose() {
      DisposableHelper.dispose(this);
   }

   @Override
   public boolean isDisposed2() {
      return DisposableHelper.isDisposed(this.get());
   }

   @Override
   public void onError(Throwable error) {
      this.downstream.onError(error);
   }

   @Override
   public void onSubscribe(StateListener2 disposable) {
      DisposableHelper.setOnce(this, disposable);
   }

   @Override
   public void onNext(Object value) {
      // Every item is forwarded with the flag fixed at construction. onComplete passes this
      // observer itself rather than a value.
      this.downstream.onResult(this.delayErrors, value);
   }

   @Override
   public void onComplete() {
      this.downstream.onLoaded(this);
   }
}
