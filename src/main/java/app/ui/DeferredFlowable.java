/*
 * Delays choosing a source until subscription. Each subscribeActual call asks the supplier for a
 * new source and subscribes the caller to it.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class DeferredFlowable<T> extends Observable2<T> {
	public final Callable<? extends Source<? extends T>> supplier;

	public DeferredFlowable( Callable<? extends Source<? extends T>> supplier) {
	    this.supplier = supplier;
	  }

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	protected void subscribeActual( ResultCallback11<? super T> s) {
	    Source<? extends T> pub;

	    // A supplier that throws or returns null has its error sent to the subscriber. A fatal
	    // throwable is rethrown instead.
	    try {
	        pub = (Source<? extends T>) ObjectChecks.requireNonNull(supplier.call(), DecodeStringUtils.decryptSingle(
	        		"", 
	        		(short)(MaskGenerator.maskInt() ^ 0x55E8)
	        	));
	    } catch (Throwable t) {
	        FatalErrors.rethrowFatal(t);
	        ErrorDispatcher2.dispatch(t, s);
	        return;
	    }

	    pub.subscribe(s);
	}
}
