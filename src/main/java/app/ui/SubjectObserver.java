/*
 * Observer that forwards upstream signals to an AtomicObserver2. Errors and completion pass
 * through, the subscription is stored, and each item only triggers drainValue while its value is
 * ignored.
 */
package app.ui;

public final class SubjectObserver<T> implements Observer<Object> {
    public final AtomicObserver2<T> subject;

    public SubjectObserver(AtomicObserver2<T> atomicObserver2) {
        this.subject = atomicObserver2;
    }

    @Override
    public void onError(Throwable th) {
        this.subject.errorUpstream(th);
    }

    @Override
    public void onSubscribe(StateListener2 stateListener2) {
        this.subject.setDisposable(stateListener2);
    }

    @Override
    public void onNext(Object obj) {
        this.subject.drainValue();
    }

    @Override
    public void onComplete() {
        this.subject.completeUpstream();
    }
}
