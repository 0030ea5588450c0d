/*
 * Each provide call returns a new BoundedSubscriber created with the capacity fixed at
 * construction.
 */
package app.ui;

public final class QueueSupplierFactory implements ValueProvider3 {

    public final int capacity;

    public QueueSupplierFactory(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public Subscriber3 provide() {
        return new BoundedSubscriber<Object>(capacity);
    }
}
