/*
 * An Observable of Long counts. Each subscriber is wrapped in a CountingSubscriber that is
 * subscribed to the source. getSource returns a CountObservable over the same source, passed
 * through ErrorReporter2.wrap.
 */
package app.ui;

public final class LongObservable<T> extends Observable3<Long> implements Sourced<Long> {
   public final Source2<T> source;

   public LongObservable(Source2<T> source) {
      this.source = source;
   }

   protected void subscribeActual(ResultObserver<? super Long> observer) {
      this.source.subscribe(new CountingSubscriber(observer));
   }

   public Observable<Long> getSource() {
      return ErrorReporter2.wrap(new CountObservable(this.source));
   }
}
