/*
 * Observer that keeps only the latest value from its upstream and reports it to a ResultCallback11
 * on completion. It calls onSuccess with that value if one arrived and onComplete otherwise.
 * Errors are passed straight on and drop any held value. Disposal and both terminal events mark
 * upstream as DISPOSED, which is what isDisposed2 checks.
 */
package app.ui;

public final class SingleValueObserver4<T> implements Observer<T>, StateListener2
{
    public final ResultCallback11<? super T> downstream;
    public StateListener2 upstream;
    public T value;
    
    public SingleValueObserver4(final ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }
    
    @Override
    public void dispose() {
        this.upstream.dispose();
        this.upstream = DisposableHelper.DISPOSED;
    }
    
    @Override
    public boolean isDisposed2() {
        return this.upstream == DisposableHelper.DISPOSED;
    }
    
    @Override
    public void onError(final Throwable t) {
        this.upstream = DisposableHelper.DISPOSED;
        this.value = null;
        this.downstream.onError(t);
    }
    
    /**
     * The new upstream is stored, and this observer handed downstream, only when validate accepts
     * it against the current one.
     */
    @Override
    public void onSubscribe(final StateListener2 upstream) {
        if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            this.downstream.onSubscribe(this);
        }
    }
    
    @Override
    public void onNext(final T value) {
        this.value = value;
    }
    
    @Override
    public void onComplete() {
        this.upstream = DisposableHelper.DISPOSED;
        final T value = this.value;
        if (value != null) {
            this.value = null;
            this.downstream.onSuccess(value);
            return;
        }
        this.downstream.onComplete();
    }
}
