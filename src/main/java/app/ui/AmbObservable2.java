/*
 * Wraps an array of sources as a Flowable. Each subscription gets its own ConcatSubscriber2 over
 * those sources, which is handed to the subscriber and then drained.
 */
package app.ui;

public final class AmbObservable2<T> extends Flowable<T> {
   public final Source<? extends T>[] sources;

   public AmbObservable2(Source<? extends T>[] sources) {
      this.sources = sources;
   }

   @Override
   protected void subscribeActual(Subscriber2<? super T> s) {
      ConcatSubscriber2<T> parent = new ConcatSubscriber2<T>(s, this.sources);
      // onSubscribe runs before drain so the subscriber holds its subscription before draining
      // starts.
      s.onSubscribe(parent);
      parent.drain();
   }
}
