/*
 * Each subscription wraps the CompletionObserver in a ForwardingObserver8 and subscribes it to the
 * Source2.
 */
package app.ui;

public final class ObservableAdapter<T> extends ObservableBase {

  public final Source2<T> source;

  public ObservableAdapter(Source2<T> source) {
    this.source = source;
  }

  @Override
  protected void subscribeActual(CompletionObserver observer) {
    source.subscribe(new ForwardingObserver8<T>(observer));
  }
}
