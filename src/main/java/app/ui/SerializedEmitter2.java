/*
 * Serializes signals to a downstream ValueSubscriber2, so onNext, onError and onComplete reach it
 * one at a time even when they are called from several threads. The inherited AtomicInteger counts
 * pending work. The caller that raises it from zero emits and runs drainLoop, while other callers
 * queue their value in a BoundedQueue2 created with 16 and raise the count so the emitter loops
 * again. Errors are gathered in an ErrorCollector, and the volatile done flag marks termination.
 * Once the downstream is disposed, queued values are cleared and nothing more is delivered.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class SerializedEmitter2<T> extends AtomicInteger implements ValueSubscriber2<T> {
    private static final long serialVersionUID = 4883307006032401862L;

    public final ValueSubscriber2<T> downstream;

    public final ErrorCollector errors;

    public final BoundedQueue2<T> queue;

    /**
     * Volatile so a thread running drainLoop sees termination set by onError or onComplete on
     * another thread.
     */
    public volatile boolean done;

    public SerializedEmitter2(ValueSubscriber2<T> downstream) {
        this.downstream = downstream;
        this.errors = new ErrorCollector();
        this.queue = new BoundedQueue2<T>(16);
    }

    public void drainLoop() {
        final ValueSubscriber2<T> downstream = this.downstream;
        final BoundedQueue2<T> queue = this.queue;
        final ErrorCollector errors = this.errors;

        // missed starts at 1 for the increment that let this thread in. When the queue runs empty,
        // addAndGet(-missed) removes the work already handled, and a non-zero result means more
        // calls arrived. For example, with the counter at 3, subtracting 1 leaves 2, so the loop
        // runs again; subtracting 2 then gives 0 and the loop exits.
        int missed = 1;
        for (;;) {

            for (;;) {
                if (downstream.isDisposed2()) {
                    queue.clear();
                    return;
                }

                // Checked before polling, so a pending error goes out ahead of any queued values,
                // which are dropped.
                if (errors.get() != null) {
                    queue.clear();
                    downstream.onError(errors.terminate());
                    return;
                }

                // done is read before the poll. If it is true, every value offered before
                // termination is already queued, so an empty poll means the stream has truly
                // ended.
                boolean d = done;
                T v = queue.poll();

                boolean empty = v == null;

                if (d && empty) {
                    downstream.onComplete();
                    return;
                }

                if (empty) {
                    break;
                }

                downstream.onNext(v);
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public void drain() {
        // Only the caller that moves the counter from zero runs the loop; any other caller just
        // raises it, and the running loop sees that through missed.
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    @Override
    public ValueSubscriber2<T> copy() {
        return this;
    }

    @Override
    public boolean isDisposed2() {
        return downstream.isDisposed2();
    }

    @Override
    public void onError(Throwable t) {
        // After termination or disposal, the error goes to ErrorReporter2 instead of the
        // downstream.
        if (downstream.isDisposed2() || done) {
            ErrorReporter2.report(t);
            return;
        }
        if (t == null) {
            t = new NullPointerException(StringDecryptor.decryptOrAnd("", (short)(SeedSource.nextSeed() ^ 0x7bb0), (short)(SeedSource.nextSeed() ^ 0x2c95)));
        }
        // An error that the collector refuses is reported globally instead. An accepted error
        // marks the emitter done and is delivered by the drain.
        if (errors.addError(t)) {
            done = true;
            drain();
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void onNext(T t) {
        // Values that arrive after termination or disposal are dropped without notice.
        if (downstream.isDisposed2() || done) {
            return;
        }
        if (t == null) {
            short key = (short)(SeedSource.nextSeed() ^ 0x7497);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + key + key + count));
                count++;
            }
            onError(new NullPointerException(new String(codes, 0, count)));
            return;
        }
        // Fast path: when no one is emitting, CAS 0→1 gives this thread sole access to the
        // downstream without queueing. If decrementAndGet is not zero, other calls queued values
        // meanwhile, and drainLoop sends them.
        if (get() == 0 && compareAndSet(0, 1)) {
            downstream.onNext(t);
            if (decrementAndGet() == 0) {
                return;
            }
        } else {
            BoundedQueue2<T> q = queue;
            // The lock on the queue serializes offers from concurrent producers.
            synchronized (q) {
                q.offer(t);
            }
            // A non-zero previous count means another thread is emitting and will pick up this
            // value on its next pass.
            if (getAndIncrement() != 0) {
                return;
            }
        }
        drainLoop();
    }

    @Override
    public void onComplete() {
        if (downstream.isDisposed2() || done) {
            return;
        }
        // Setting done and then draining lets any queued values reach the downstream before
        // onComplete.
        done = true;
        drain();
    }

    @Override
    public void subscribeTo(StateListener2 stateListener2) {
        downstream.subscribeTo(stateListener2);
    }

    @Override
    public void setEmitter(CancellableAction cancellableAction) {
        downstream.setEmitter(cancellableAction);
    }
}
