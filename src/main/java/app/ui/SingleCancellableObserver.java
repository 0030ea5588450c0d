/*
 * Single-result observer that holds its upstream in this AtomicReference and uses
 * DisposableHelper.DISPOSED as the terminal marker. onSuccess, onError and otherError compete to
 * swap in DISPOSED; only the winner signals downstream and losing errors go to ErrorReporter2.
 * guard is cancelled when the main source ends.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCancellableObserver<T> extends AtomicReference<StateListener2> implements ResultObserver<T>, StateListener2{
public final ResultObserver<? super T>downstream;
    public final CancellableSubscriber5 guard;
private static final long SERIAL_ID=-622603812305745221L;
    public SingleCancellableObserver(ResultObserver<? super T>downstream){
        // guard is built around this observer, so the other source can report back into it.
        this.downstream=downstream;this.guard=new CancellableSubscriber5(this);
    }@Override
    public void dispose(){
        DisposableHelper.dispose(this);
    }@Override
    public boolean isDisposed(){
        return DisposableHelper.isDisposed(this.get());
    }
@Override
    public void onError(Throwable e){
        guard.cancel();
        // The plain read skips a write when already disposed; getAndSet makes sure only one of
        // concurrent terminal calls wins.
        if(this.get()!=DisposableHelper.DISPOSED&&this.getAndSet(DisposableHelper.DISPOSED)!=DisposableHelper.DISPOSED){
            downstream.onError(e);return;}
        ErrorReporter2.reportError(e);}
@Override
    public void onSubscribe(StateListener2 q){
        // Stores the upstream through DisposableHelper.set.
        DisposableHelper.set(this,q);;
    }public void otherError(Throwable e){
        // Terminates from the other source: takes the stored upstream and disposes it before
        // signalling the error.
        if(this.get()!=DisposableHelper.DISPOSED){StateListener2 op=this.getAndSet(DisposableHelper.DISPOSED);
            // op is null when onSubscribe has not run yet, so there is nothing to dispose.
            if(op!=DisposableHelper.DISPOSED){if(op!=null){op.dispose();}
                downstream.onError(e);return;}}
        ErrorReporter2.reportError(e);}
@Override
    public void onSuccess(T t){
        guard.cancel();
        // The guard is cancelled before the check, so the other source is stopped even if this
        // call loses.
        if(this.get()!=DisposableHelper.DISPOSED&&this.getAndSet(DisposableHelper.DISPOSED)!=DisposableHelper.DISPOSED){
                downstream.onSuccess(t);}}}
