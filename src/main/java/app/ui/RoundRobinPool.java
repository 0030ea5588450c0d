/*
 * Creates a fixed array of WorkerThreadPool instances, hands them out in turn from nextItem, and
 * disposes every one of them in disposeAll.
 */
package app.ui;

public final class RoundRobinPool {
  public final int size;

  public final WorkerThreadPool[] items;

  public long counter;

  public RoundRobinPool(int n) {
    this.size = n;
    this.items = new WorkerThreadPool[n];
    for (int i = 0; i < n; i++) {
      items[i] = new WorkerThreadPool(ComputationScheduler.boundedThreadFactory);
    }
  }

  public void disposeAll() {
    for (WorkerThreadPool e : items) {
      e.dispose();
    }
  }

  public WorkerThreadPool nextItem() {
    int c = size;
    // round robin over the items
    if (c == 0) {
      // A zero-size pool falls back to the shared single-thread scheduler.
      return ComputationScheduler.singleThreadScheduler;
    }
    // With size 3, counter values 0, 1, 2, 3 pick items 0, 1, 2, 0; the long modulo is taken
    // before the int cast.
    return items[(int)(counter++ % c)];
  }
}
