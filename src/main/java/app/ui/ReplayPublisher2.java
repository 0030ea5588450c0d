/*
 * Attaches each subscriber to the PublishSubject4 held in a shared AtomicReference. When that slot
 * is null or its subject is disposed, it first creates and installs a new one with compareAndSet.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("unchecked")
public final class ReplayPublisher2<T> implements Source2<T> {
    public final AtomicReference<PublishSubject4<T>> state;

    public ReplayPublisher2(AtomicReference<PublishSubject4<T>> state) {
        this.state = state;
    }

    @SuppressWarnings("unchecked")
	@Override
    public void subscribe(Observer<? super T> observer) {

        AtomicSubscriber3<T> input = new AtomicSubscriber3<T>(observer);
        // Hands the observer its disposable before joining, so it can cancel even while the loop
        // below retries.
        observer.onSubscribe(input);

        // Retries when another thread won the compareAndSet or add returned false, and re-reads
        // the current subject on each pass.
        for (;;) {
            PublishSubject4<T> ps = state.get();

            if (ps == null || ps.isDisposed2()) {
                PublishSubject4<T> next = new PublishSubject4<T>(state);

                if (!state.compareAndSet(ps, next)) {
                    continue;
                }

                ps = next;
            }

            if (ps.add(input)) {
                input.setDisposable(ps);
                return;
            }
        }

    }
}
