/*
 * Linked node pairing a value with a timestamp. The AtomicReference it extends holds the next
 * node, so links can be set atomically.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class TimedNode<T> extends AtomicReference<TimedNode<T>> {
  private static final long serialVersionUID = 6404226426336033100L;
  public final T value;
  public final long timestamp;

  public TimedNode(T value, long timestamp) {
    this.value = value;
    this.timestamp = timestamp;
  }
}
