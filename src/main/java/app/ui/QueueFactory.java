/*
 * Each provide() call returns a new ReplayBuffer built with argument 16.
 */
package app.ui;

public final class QueueFactory implements ValueProvider3 {

    @Override
    public Subscriber3 provide() {
        return new ReplayBuffer(16);
    }
}
