package app.ui;

import java.util.Iterator;

public final class BlockingIterable2<T> implements Iterable<T> {

  /** The source. */
  public final Source2<T> source;

  /**
   * Constructs a BlockingIterable2 that uses the specified source.
   * @param source the source
   */
  public BlockingIterable2(Source2<T> source) {
      this.source = source;
  }

  @Override
  public Iterator<T> iterator() {
    BlockingIterator3<T> bo = new BlockingIterator3<>();

    new ObservableWrapper11<>(source).subscribe(bo);

    return bo;
  }
}
