package app.ui;

public final class RangeFlow
extends Flowable<Integer> {
    public final int start;
    public final int count;

    public RangeFlow(int n, int n2) {
        this.start = n;
        this.count = n + n2;
    }

    @Override
    public void subscribeActual(Subscriber2<? super Integer> subscriber2) {
        if (subscriber2 instanceof Predicate2) {
            subscriber2.onSubscribe(new RangeSubscription5((Predicate2<? super Integer>) subscriber2, this.start, this.count));
        } else {
            subscriber2.onSubscribe(new RangeSubscription6(subscriber2, this.start, this.count));
        }
    }
}
