/*
 * Shares one upstream subscription among many subscribers through a CachedPublisher buffer. Each
 * subscriber gets an ArrayDrainSubscription that is registered with the buffer. Only the first
 * subscription connects the buffer to the source.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReplayPublisher<T> extends SourceWrapper2<T, T> {

    public final CachedPublisher<T> buffer;

    public final AtomicBoolean connected;

    public ReplayPublisher(Flowable<T> source, int bufferSize) {
        super(source);
        this.buffer = new CachedPublisher<T>(source, bufferSize);
        this.connected = new AtomicBoolean();
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {

		ArrayDrainSubscription<T> inner =
				new ArrayDrainSubscription<>(s, buffer);
		
		// The first subscriber is registered and has its subscription before connect runs.
		buffer.addSubscriber(inner);
		s.onSubscribe(inner);

		// The plain get skips the compareAndSet once connected, and compareAndSet lets only one
		// racing caller run connect.
		if (!connected.get() && connected.compareAndSet(false, true)) {
			buffer.connect();
		}
        
    }

	public boolean hasSubscribers() {
		return buffer.subscribers.get().length != 0;
	}

    public boolean isTerminated() {
        return buffer.connected;
    }

    public int subscriberCount() {
        return buffer.getSize();
    }

}
