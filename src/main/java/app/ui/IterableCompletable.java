/*
 * Subscribes to every source an Iterable yields and completes the observer once all have finished,
 * merging their errors. If getting the iterator fails or it is null, the observer errors at once.
 * A failure in hasNext, next or a source null check is collected and stops iteration, while
 * sources already started keep running. pendingSources starts at 1 for the loop itself, and each
 * started source adds 1. Each MergeCompletionObserver is handed the same counter and error
 * collector, and the loop's closing decrement delivers the result when it reaches zero.
 */
package app.ui;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class IterableCompletable extends ObservableBase {

    public final Iterable<? extends ResultListener32> sources;

    public IterableCompletable(Iterable<? extends ResultListener32> sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(final CompletionObserver s) {
        final DisposableGroup set = new DisposableGroup();
        // The observer is subscribed first so it can dispose the group before or during iteration.
        s.onSubscribe(set);

        Iterator<? extends ResultListener32> it;

        try {
            it = sources.iterator();
        } catch (Throwable e) {
            // Fatal throwables are rethrown; any other failure ends the subscription with onError
            // before any source starts.
            ExceptionUtils.rethrowFatal(e);
            s.onError(e);
            return;
        }

        // Decode the message used by the null check on the iterator
        short iteratorFirst = (short) (RandomSource.nextInt() ^ 0xffff9a7b);
        short iteratorSecond = (short) (RandomSource.nextInt() ^ 0xffff9549);
        int[] iteratorChars = new int["".length()];
        CodePointReader iteratorReader = new CodePointReader("");
        int iteratorLength = 0;
        while (iteratorReader.hasNext()) {
            int codePoint = iteratorReader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            iteratorChars[iteratorLength] = transformer.fromValue(iteratorFirst + iteratorLength + transformer.toValue(codePoint) + iteratorSecond);
            iteratorLength++;
        }
        String iteratorMessage = new String(iteratorChars, 0, iteratorLength);

        Iterator<? extends ResultListener32> sourceIterator;
        try {
            // A null iterator fails the observer immediately with the message built above.
            sourceIterator = Functions.requireNonNull(it, iteratorMessage);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            s.onError(e);
            return;
        }
        // Starting at 1 stops early sources that complete from reaching zero while the loop is
        // still adding more.
        final AtomicInteger pendingSources = new AtomicInteger(1);
        final ErrorCollector finalError = new ErrorCollector();

        for (;;) {
            // Disposal is checked around every iterator call, so a cancelled subscription stops
            // pulling sources.
            if (set.isDisposed2()) {
                return;
            }
            boolean fetchMore;
            try {
                fetchMore = sourceIterator.hasNext();
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                // An error from hasNext is collected and ends the loop, and it is reported only
                // through the final decrement path.
                finalError.addError(e);
                break;
            }

            if (set.isDisposed2()) {
                return;
            }
            if (fetchMore) {
                ResultListener32 sourceLeg;
                Object next;

                try {
                    next = sourceIterator.next();
                } catch (Throwable e) {
                    ExceptionUtils.rethrowFatal(e);
                    finalError.addError(e);
                    break;
                }

                // Decode the message used by the null check on each source
                short sourceFirst = (short) (SeedGenerator2.nextInt() ^ 0x3579);
                short sourceSecond = (short) (SeedGenerator2.nextInt() ^ 0x3e5);
                int[] sourceChars = new int["".length()];
                CodePointReader sourceReader = new CodePointReader("");
                int sourceLength = 0;
                while (sourceReader.hasNext()) {
                    int codePoint = sourceReader.next();
                    CharTransformer transformer = CharTransformer.of(codePoint);
                    // Subtracts the first seed and the index, then adds the second seed.
                    sourceChars[sourceLength] = transformer.fromValue(transformer.toValue(codePoint) - (sourceFirst + sourceLength) + sourceSecond);
                    sourceLength++;
                }
                String sourceMessage = new String(sourceChars, 0, sourceLength);

                try {
                    sourceLeg = (ResultListener32) Functions.requireNonNull(next, sourceMessage);
                } catch (Throwable e) {
                    ExceptionUtils.rethrowFatal(e);
                    finalError.addError(e);
                    break;
                }

                if (set.isDisposed2()) {
                    return;
                }
                // Incremented before subscribing, so a source that completes synchronously cannot
                // drop the count to zero early.
                pendingSources.getAndIncrement();
                sourceLeg.onResult(new MergeCompletionObserver(s, set, finalError, pendingSources));
            } else {
                break;
            }
        }

        // Releases the loop's own count. For example, two started sources make the count 3; if
        // both have already decremented, this brings it to 0 and delivers the result.
        if (pendingSources.decrementAndGet() == 0) {
            // A null result means no error was collected, so the observer completes normally.
            Throwable ex = finalError.terminate();
            if (ex == null) {
                s.onComplete();
            } else {
                s.onError(ex);
            }
        }
    }

}
