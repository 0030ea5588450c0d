/*
 * Emits the integers from index up to end to a downstream whose test result counts toward demand.
 * The bounded path counts only the values that test accepts against the requested amount, and it
 * updates the shared requested count in the base's atomic state. Both paths stop quietly when
 * cancelled and otherwise finish with onComplete once end is reached.
 */
package app.ui;

public final class RangeSubscription5 extends RangeSubscription2
{
    private static final long serialVersionUID = 2587302975077663557L;
    public final Predicate2<? super Integer> downstream;

    public RangeSubscription5(Predicate2<? super Integer> downstream, int paramInt1, int paramInt2)
    {
        super(paramInt1, paramInt2);
        this.downstream = downstream;
    }

    /**
     * Loops until the range is used up or demand is met. When the emitted count equals the demand,
     * it re-reads the requested total. If that is unchanged, it stores the index, subtracts what
     * was emitted, and returns only if the result is zero. A rejected value is tested but not
     * counted, so a request of 2 can test more than 2 values.
     */
    @Override
    public void emitBounded(long paramLong)
    {
        int i = super.end;
        int j = super.index;
        Predicate2<? super Integer> localPredicate2 = this.downstream;
        long l1 = 0L;
        while (true)
            if ((l1 == paramLong) || (j == i))
            {
                if (j == i)
                    break;
                // Demand may have grown during emission; re-reading it lets the loop continue
                // without returning.
                paramLong = get();
                if (l1 == paramLong)
                {
                    // The index is stored before demand is subtracted, so a later call resumes at
                    // the first value not yet tested.
                    super.index = j;
                    paramLong = addAndGet(-l1);
                    if (paramLong == 0L)
                        return;
                    l1 = 0L;
                }
            }
            else
            {
                if (this.cancelled)
                    return;
                if (localPredicate2.test(j))
                    l1 += 1L;
                j++;
            }
        if (!this.cancelled)
            localPredicate2.onComplete();
    }

    /**
     * With no demand limit, each remaining value is tested and its result ignored.
     */
    @Override
    public void emitUnbounded()
    {
        int i = super.end;
        int j = super.index;
        Predicate2<? super Integer> localPredicate2 = this.downstream;
        while (j != i)
        {
            if (this.cancelled)
                return;
            localPredicate2.test(j);
            j++;
        }
        if (this.cancelled)
            return;
        localPredicate2.onComplete();
    }
}
