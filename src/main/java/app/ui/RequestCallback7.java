/*
 * Observer whose first value or completion sets state.requested to true, and whose onNext also
 * disposes its own subscription. onSubscribe keeps the subscription only when
 * DisposableChecks.validate accepts it and stores it in slot 1 of the shared set; an error
 * disposes that whole set and is forwarded to actual.
 */
package app.ui;

public class RequestCallback7 implements Observer {
    public final SerializedObserver actual;
    public final DisposableArray set;

    public StateListener2 qs;

    public final UpstreamSubscriber state;
    public final ZipWithSubject scheduler;

    public RequestCallback7(ZipWithSubject scheduler, DisposableArray set,
                     UpstreamSubscriber state,
                     SerializedObserver actual) {
        this.scheduler = scheduler;
        this.set = set;
        this.state = state;
        this.actual = actual;
    }

    @Override
    public void onSubscribe(StateListener2 qs) {
        if (DisposableChecks.validate(this.qs, qs)) {
            this.qs = qs;

            set.setIfAbsent(1, qs);
        }
    }

    @Override
    public void onNext(Object value) {
        qs.dispose();
        state.requested = true;
    }

    @Override
    public void onError(Throwable t) {
        set.dispose();
        actual.onError(t);
    }

    @Override
    public void onComplete() {
        state.requested = true;
    }
}
