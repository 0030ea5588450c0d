/*
 * Groups items from the upstream source into collections made by bufferSupplier, and picks the
 * subscriber from how count and skip relate.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferOperator<T, U extends Collection<? super T>> extends
        AbstractFlowable<T, U> {
    public final int count;
    public final int skip;
    public final Callable<U> bufferSupplier;

    public BufferOperator(Source2<T> source, int count, int skip, Callable<U> bufferSupplier) {
        super(source);
        this.count = count;
        this.skip = skip;
        this.bufferSupplier = bufferSupplier;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    protected void subscribeActual(Observer<? super U> s) {

		// Equal count and skip means back-to-back buffers that do not overlap, handled by
		// BufferSubscriber5; any other pair goes to CountBufferObserver.
		if (skip == count) {
            BufferSubscriber5<T, U> bes = new BufferSubscriber5<>(s, count,
                    bufferSupplier);

			// The upstream is subscribed only when emitBuffer returns true; otherwise no
			// subscription is made.
			if (bes.emitBuffer()) {
				source.subscribe(bes);
			}
		} else {
			source.subscribe(new CountBufferObserver<>(s, count, skip, bufferSupplier));
		}
	}
}
