package app.ui;

public final class InvertedPredicate<T> implements ThrowingPredicate<T> {
   public final RetryPredicate condition;

   public InvertedPredicate(RetryPredicate condition) {
      this.condition = condition;
   }

   public boolean test(T t) throws Exception {
      return !this.condition.isStopped();
   }
}
