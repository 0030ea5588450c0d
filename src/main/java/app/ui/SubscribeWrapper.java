package app.ui;

public final class SubscribeWrapper<T> extends SourceWrapper2<T, T>
{
    public final ThrowingRunnable scheduler;
    
    public SubscribeWrapper(final Publisher2<T> upstream, final ThrowingRunnable scheduler) {
        super(upstream);
        this.scheduler = scheduler;
    }
    
    @Override
    protected void subscribeActual(final Subscriber2<? super T> subscriber) {
        if (subscriber instanceof Predicate2) {
            super.source.subscribe(new FuseableSubscriber<>((Predicate2<? super T>) subscriber, this.scheduler));
        }
        else {
            super.source.subscribe(new FusedSubscriber<>(subscriber, this.scheduler));
        }
    }
}
