package app.ui;

public final class PredicateAnyObservable<T> extends SourceWrapper2<T, Boolean> {

   public final ThrowingPredicate<? super T> predicate;

   public PredicateAnyObservable(Publisher2<T> source, ThrowingPredicate<? super T> predicate) {
      super(source);
      this.predicate = predicate;
   }

   @Override
   protected void subscribeActual(Subscriber2<? super Boolean> observer) {
      source.subscribe(new FilterSubscriber4<T>(observer, predicate));
   }
}
