/*
 * On the queue side, isEmpty always reports true, poll yields null and offer throws, so fusion
 * never produces values.
 */
package app.ui;

/**
 * Subscriber that ignores values and passes only terminal events down.
 * 
 * @param <T>
 *            the value type
 */
public final class PassthroughSubscriber<T> implements ResultSink2<T>, Subscriber2<T>{

    public final Subscriber2<? super T> downstream;
    
    public TimerListener upstream;
    
    public PassthroughSubscriber(Subscriber2<? super T> actual) {
        downstream = actual;
    }
    
    @Override
    public void onSubscribe(TimerListener s) {
        // validate checks the new subscription against the current one before it is stored.
        if (SubscriptionHelper.validate(upstream, s)) {
            this.upstream = s;
            
            downstream.onSubscribe(this);
            
            // Requests everything because values are discarded, so no backpressure is needed
            // upstream.
            s.request(Long.MAX_VALUE);
        }
    }
    
    @Override
    public void onNext(T t) {
        // deliberately ignored
    }
    
    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }
    
    @Override
    public void onComplete() {
        downstream.onComplete();
    }
    
    /**
     * Downstream demand is ignored, since no values are ever passed down.
     */
    @Override
    public void request(long n) {
    }
    
    @Override
    public void cancel() {
        upstream.cancel();
    }
    
    @Override
    public int requestFusion(int mode) {
        // Grants only the bit valued 2 from the requested mode: mode 3 gives 2, mode 1 gives 0.
        return mode & 2;
    }
    
    @Override
    public boolean offer(T value) {
        throw new UnsupportedOperationException(StringDecryptor.decryptXorMix("", (short)(((short)SeedGenerator2.nextInt()) ^ 19676)));
    }
    
    @Override
    public boolean isEmpty() {
        // poll returning null and clear doing nothing fit a queue that never holds values.
        return true;
    }
    
    @Override
    public T poll() {
        return null;
    }
    
    @Override
    public void clear() {
    }
    
    @Override
    public boolean matches(T value1, T value2) {
        throw new UnsupportedOperationException(StringDecryptor.decryptShiftSub("", (short)(((short)RandomSource.nextInt()) ^ 45897)));
    }
}
