package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountdownSubscriber<T> extends Tl<T> {

    public final pUQ<? extends T> source;
    public final int count;
    public final LLQ<? super nbQ> action;
    public final AtomicInteger counter;

    public CountdownSubscriber(pUQ<? extends T> source, int count, LLQ<? super nbQ> onRefCount) {
        this.source = source;
        this.count = count;
        this.action = onRefCount;
        this.counter = new AtomicInteger();
    }

    @Override
    public void QEQ(JbQ<? super T> observer) {
        source.nmr(observer);
        // once the expected number of subscribers has arrived, the source is started with the action
        if (counter.incrementAndGet() == count) {
            source.DEQ(action);
        }
    }
}
