/*
 * Subscribes to an array of publishers one after another, using this same object as the subscriber
 * for each. When one source completes, onComplete subscribes the next one. The wip counter turns
 * completions that arrive during a subscribe call into further turns of the same loop instead of
 * recursion. With delayErrors, failures and null sources are collected and reported after the last
 * source, as one error or a CompositeException; without it, the first failure ends the stream.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatErrorSubscriber<T> extends SubscriptionArbiter implements Subscriber2<T> {

    private static final long serialVersionUID = -8158322871608889516L;
    public final Subscriber2<? super T> downstream;
    public final Publisher2<? extends T>[] sources;
    public final boolean delayErrors;
    /**
     * Counts pending completions; only the caller that raises it from zero runs the subscription
     * loop.
     */
    public final AtomicInteger wip;
    /**
     * Position of the next source to subscribe; onComplete starts the loop from here.
     */
    public int index;
    /**
     * Items emitted by the current source; they are passed to produced(...) before the next source
     * is subscribed, then reset to zero.
     */
    public long produced;
    /**
     * Created only when the first error is collected.
     */
    public List<Throwable> errors;

    public ConcatErrorSubscriber(Publisher2<? extends T>[] sources, boolean delayErrors, Subscriber2<? super T> downstream) {
        super();
        this.downstream = downstream;
        this.sources = sources;
        this.delayErrors = delayErrors;
        this.wip = new AtomicInteger();
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        this.setSubscription(subscription);
    }

    @Override
    public void onError(Throwable t) {
        if (delayErrors) {
            List<Throwable> list = errors;
            if (list == null) {
                // Sized for the sources still left plus one; for example, 5 sources with index 2
                // gives capacity 4.
                list = new ArrayList<Throwable>(sources.length - index + 1);
                errors = list;
            }
            list.add(t);
            // With delayErrors the failed source counts as finished, so the next source is
            // subscribed.
            onComplete();
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        ++produced;
        downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        // A concurrent or reentrant caller only increments wip and returns; the running loop sees
        // the higher count and keeps going.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        Publisher2<? extends T>[] array = sources;
        int count = array.length;
        int i = index;
        while (true) {
            // After the last source, one collected error is passed on as it is and several are
            // wrapped in a CompositeException; with none, downstream completes.
            if (i == count) {
                List<Throwable> list = errors;
                if (list != null) {
                    if (list.size() == 1) {
                        downstream.onError(errors.get(0));
                        return;
                    } else {
                        downstream.onError(new CompositeException(errors));
                        return;
                    }
                }

                downstream.onComplete();
                return;
            }

            Publisher2<? extends T> source = array[i];
            // A null entry becomes a NullPointerException; with delayErrors it is collected and
            // skipped, otherwise it ends the stream.
            if (source == null) {
                // Decode the message for a missing source
                short seed = (short) (RandomSource2.nextRandomInt() ^ 0x856);
                short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6a4f);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int position = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    codePoints[position] = codec.fromValue(codec.toValue(codePoint) - (seed + position) + offset);
                    position++;
                }
                NullPointerException npe = new NullPointerException(new String(codePoints, 0, position));
                if (delayErrors) {
                    List<Throwable> list = errors;
                    if (list == null) {
                        list = new ArrayList<Throwable>(count - i + 1);
                        errors = list;
                    }

                    list.add(npe);
                    ++i;
                    continue;
                }

                downstream.onError(npe);
                return;
            }

            long producedCount = produced;
            if (producedCount != 0L) {
                produced = 0L;
                produced(producedCount);
            }

            // index is stored after subscribe, so the next completion resumes from the following
            // source.
            source.subscribe(this);
            ++i;
            index = i;
            // If the source completed inside subscribe, wip went from 1 to 2 and now drops to 1,
            // not 0, so the loop moves on to the next source without recursion.
            if (wip.decrementAndGet() == 0) {
                return;
            }
        }

    }
}
