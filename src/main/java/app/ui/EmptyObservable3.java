/*
 * Shared singleton Observable that, on subscribe, only hands the observer
 * ErrorDispatcher2.INSTANCE and emits nothing else.
 */
package app.ui;

public final class EmptyObservable3 extends Observable3<Object> {
   public static final Observable3<Object> EMPTY = new EmptyObservable3();

   private EmptyObservable3() {
   }

   protected void subscribeActual(ResultObserver<? super Object> observer) {
      observer.onSubscribe(ErrorDispatcher2.INSTANCE);
   }
}
