package app.ui;

/** Predicate matching values equal to a given one. */
public final class EqualityPredicate<T> implements ThrowingPredicate<T> {
  public final T expected;

  public EqualityPredicate(T expected) {
    this.expected = expected;
  }

  @Override
  public boolean test(T input) throws Exception {
    return Functions.objectsEqual(input, expected);
  }
}
