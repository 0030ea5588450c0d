package app.ui;

public final class LongRangeSubscription2
		extends RangeSubscription3
{

	private static final long serialVersionUID10 = 2587302975077663557L;

	public final Predicate2<? super Long> subscriber;

	public LongRangeSubscription2(Predicate2<? super Long> subscriber, long index, long end) {
		super(index, end);
		this.subscriber = subscriber;
	}

	@Override
	public void emit(long requested) {
	    long emitted = 0L;
	    long end = super.end;
	    long index = super.index;
	    Predicate2<? super Long> subscriber = this.subscriber;

	    for (;;) {
			/* there are requests left and values yet to be emitted */
			if (emitted != requested && index != end) {
	            if (cancelled) {
	                return;
	            }
	            if (subscriber.test(index)) {
	            	emitted++;
				}
	            index++;
	            continue;
			}

			/* reached the end of the range */
			if (index == end) {
				if (!cancelled) {
					subscriber.onComplete();
	            }
	            return;
	        }
			
    		/* reconcile the number of values emitted so far with any potential
			   new request and see if we can continue emitting */
	        requested = get();
	        if (emitted == requested) {
	        	super.index = index;
	            requested = addAndGet(-emitted);
	            if (requested == 0L) {
	                return;
	            }
	            emitted = 0L;
	        }
	    }
	}

	@Override
	public void emitUnbounded() {
	    long end = super.end;
		Predicate2<? super Long> subscriber = this.subscriber;

		for (long index = super.index; index != end; index++) {
			if (cancelled) {
				return;
			}
			subscriber.test(index);
	    }
		if (cancelled) {
			return;
		}
		subscriber.onComplete();
	}
}
