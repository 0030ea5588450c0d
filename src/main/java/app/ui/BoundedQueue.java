/*
 * A fixed-capacity queue kept directly in an atomic reference array. Producers claim slots by
 * atomically incrementing the shared tail counter. The consumer moves a plain head index forward
 * and clears each slot it takes. Neither index is ever reset, so slots are not reused: once tail
 * reaches the array length, every later offer fails, even after polls. Elements are written with
 * lazySet and read with get.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BoundedQueue<T> extends AtomicReferenceArray<T> implements ItemQueue<T> {
  public BoundedQueue(final int len) {
    super(len);
  }

  private static final long SERIAL_ID = -7969063454040569579L;
  /**
   * Next slot to hand out. It is incremented on every offer, including failed ones, so it can keep
   * counting past the array length.
   */
  public final AtomicInteger tail = new AtomicInteger();
  /**
   * Index of the next slot to read. It is a plain int that only poll and drop change.
   */
  public int head;

  @Override
  public boolean offer(T element) {
    // Builds the null-check message from the reader, shifting each code unit back by twice the key
    // plus its position.
    short key = (short) (RandomSource2.nextRandomInt() ^ 0x1f9c);
    int[] chars = new int["".length()];
    CharReader reader = new CharReader("");
    int idx = 0;
    while (reader.hasNext()) {
      int cp = reader.nextChar();
      CodeUnitType type = CodeUnitType.forCodePoint(cp);
      chars[idx] = type.decodeChar(type.cipherKey(cp) - (key + key + idx));
      idx++;
    }
    NullChecks.requireNonNull(element, new String(chars, 0, idx));
    final AtomicReferenceArray<T> q = this;

    // getAndIncrement gives each caller its own slot. For example, with length 4 the fifth offer
    // gets index 4 and returns false without writing.
    int currentTail = tail.getAndIncrement();
    if (currentTail < q.length()) {
      q.lazySet(currentTail, element);
      return true;
    }
    return false;
  }

  @Override
  public T poll() {
    int currentHead = head;
    // Once head has passed the last slot, poll reports empty whatever tail holds.
    if (currentHead == length()) {
      return null;
    }
    final AtomicReferenceArray<T> q = this;
    // Repeats while the head slot is still null but tail differs from head, meaning a producer has
    // claimed the slot and not yet written it. For example, with tail 3 and head 2 it waits for
    // slot 2. When tail equals head, the queue is empty and poll returns null.
    do {
      T v = q.get(currentHead);
      if (v != null) {
        head = currentHead + 1;
        q.lazySet(currentHead, null);
        return v;
      }
    } while (tail.get() != currentHead);
    return null;
  }

  @Override
  public T peek() {
    int currentHead = head;
    if (currentHead == length()) {
      return null;
    }
    final AtomicReferenceArray<T> q = this;
    return q.get(currentHead);
  }

  @Override
  public boolean isEmpty() {
    return head == size();
  }

  @Override
  public int size() {
    return tail.get();
  }

  @Override
  public void clear() {
    // Polls until a poll returns null or head catches up with the tail count.
    while (poll() != null && !isEmpty()) {
      ;
    }
  }

  @Override
  public boolean matches(T o1, T o2) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int capacity() {
    return head;
  }

  @Override
  public void drop() {
    // Discards the head element unread. Head must be below the array length, because lazySet
    // throws for an index outside it.
    int _index = head;
    lazySet(_index, null);
    head = _index + 1;
  }
}
