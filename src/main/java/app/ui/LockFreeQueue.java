package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An unbounded queue that many threads may offer to while one thread polls: producers swing the
 * tail to their new node, the consumer walks from the head.
 */
public final class LockFreeQueue<T> implements PollableQueue<T> {

    private final AtomicReference<Node<T>> tail = new AtomicReference<>();

    private final AtomicReference<Node<T>> head = new AtomicReference<>();

    public LockFreeQueue() {
        Node<T> empty = new Node<>(null);
        tail.set(empty);
        head.set(empty);
    }

    @Override
    public boolean offer(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        Node<T> node = new Node<>(value);
        Node<T> previous = tail.getAndSet(node);
        previous.next.lazySet(node);
        return true;
    }

    @Override
    public boolean matches(T first, T second) {
        offer(first);
        offer(second);
        return true;
    }

    @Override
    public T poll() {
        Node<T> current = head.get();
        Node<T> next = current.next.get();
        if (next != null) {
            T value = next.takeValue();
            head.lazySet(next);
            return value;
        }
        if (current != tail.get()) {
            // A producer has swung the tail but not yet linked its node: wait for the link.
            while ((next = current.next.get()) == null) {
                Thread.yield();
            }
            T value = next.takeValue();
            head.lazySet(next);
            return value;
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return head.get() == tail.get();
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) {
            // Drop everything queued so far.
        }
    }

    static final class Node<E> {
        final AtomicReference<Node<E>> next = new AtomicReference<>();
        private E value;

        Node(E value) {
            this.value = value;
        }

        E takeValue() {
            E v = value;
            value = null;
            return v;
        }
    }
}
