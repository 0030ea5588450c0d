/*
 * Emits the consecutive longs from start up to, but not including, end. They are either pushed by
 * drain or pulled through poll once synchronous fusion is agreed. The inherited integer state is 0
 * while active and 1 once disposed, cleared or finished.
 */
package app.ui;

public final class RangeSubscription4 extends NoOfferQueue<Long> {

    private static final long serialVersionUID11 = 396518478098735504L;

    public boolean fused;
    public final long end;
    public final Observer<? super Long> downstream;
    public long index;

    public RangeSubscription4(Observer<? super Long> actual, long start, long end) {
        this.downstream = actual;
        this.index = start;
        this.end = end;
    }

    @Override
    public Long poll() throws Exception {
        // Pull path: returns the current index and advances it. At end it sets the state to 1 and
        // returns null. For example, start 3 and end 5 yield 3, 4 and then null.
        long i = index;
        if (i != end) {
            index = i + 1;
            return i;
        }
        lazySet(1);
        return null;
    }

    public void drain() {
        // When fused, the consumer pulls through poll instead, so drain emits nothing.
        if (fused) {
            return;
        }

        Observer<? super Long> a = this.downstream;
        long e = end;

        for (long i = index; i != e; i++) {
            // The state is checked before each item, so a dispose during the loop stops emission
            // at once.
            if (get() != 0) {
                return;
            }
            a.onNext(i);
        }

        // Completion is signalled only if the range was not disposed during the loop.
        if (get() == 0) {
            lazySet(1);
            a.onComplete();
        }
    }

    @Override
    public void dispose() {
    	set(1);
    }

    @Override
    public boolean isDisposed2() {
        return get() != 0;
    }

    @Override
    public int resolveState(int requestedMode) {
        // only synchronous fusion is supported
        if ((requestedMode & 1) != 0) {
            // Setting fused turns drain into a no-op. Returning 1 accepts the synchronous mode,
            // and 0 refuses every other requested mode.
            fused = true;

            return 1;
        }
        return 0;
    }
    
    @Override
    public void clear() {
        // Moving the index to end makes isEmpty true and makes later poll calls return null.
        index = end;

        lazySet(1);
    }

    @Override
    public boolean isEmpty() {
        return index == end;
    }
}
