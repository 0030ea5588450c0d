/*
 * Observer that forwards subscription and errors unchanged and turns each success value into the
 * boolean result of a predicate test.
 */
package app.ui;

public class FilteredObserver implements ResultObserver {

  public final PredicateSource predicateHolder;
  public final ResultObserver downstream;

  public FilteredObserver(PredicateSource predicateHolder, ResultObserver downstream) {
    this.predicateHolder = predicateHolder;
    this.downstream = downstream;
  }

  @Override public void onError(Throwable e) {
    downstream.onError(e);
  }

  @Override public void onSubscribe(StateListener2 d) {
    downstream.onSubscribe(d);
  }

  @Override public void onSuccess(Object t) {
    boolean result = false;

    try {
      // Tests the value against the key held with the predicate. If the test throws, the throwable
      // goes to ExceptionUtils.rethrowFatal and then to onError, and no success follows.
      result = predicateHolder.mapper.test(t, predicateHolder.key);
    } catch (Throwable e) {
      ExceptionUtils.rethrowFatal(e);
      downstream.onError(e);
      return;
    }

    downstream.onSuccess(result);
  }
}
