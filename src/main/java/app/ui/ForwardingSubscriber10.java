/*
 * Subscriber for the other source of a with-latest-from combination. It passes its subscription to
 * the arbiter and requests unbounded items if accepted, stores each item as the latest value with
 * lazySet, forwards errors to the arbiter and ignores completion.
 */
package app.ui;

public class ForwardingSubscriber10 implements Subscriber2 {
    public final ZipWithObservable downstream;
    public final WithLatestFromSubscriber arbiter;

    public ForwardingSubscriber10(ZipWithObservable downstream, WithLatestFromSubscriber arbiter) {
        this.downstream = downstream;
        this.arbiter = arbiter;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (arbiter.setOther(s)) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(Object t) {
        arbiter.lazySet(t);
    }

    @Override
    public void onError(Throwable t) {
        arbiter.onOtherError(t);
    }

    @Override
    public void onComplete() {
        // nothing to do
    }
}
