/*
 * Subscribes the downstream observer to every source and signals it once, after all of them have
 * finished. Errors, including ones for null sources, are gathered in an ErrorCollector and
 * reported together at the end, instead of completion. One shared AtomicInteger counts the sources
 * still running, and each MergeCompletionObserver takes part in the same countdown.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class MergedSource extends ObservableBase {
    public final ResultListener32[] sources;

    public MergedSource(ResultListener32[] sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(CompletionObserver s) {
        DisposableGroup set = new DisposableGroup();


        // The count is one more than the number of sources, to hold completion back until the loop
        // ends. Example: with 3 sources it starts at 4, and only the loop's own final decrement
        // can bring it to 0 when all three finished during subscription.
        int len = sources.length + 1;
        AtomicInteger wip = new AtomicInteger(len);

        ErrorCollector errors = new ErrorCollector();

        // The downstream gets the group before any source starts, so it can dispose it while
        // subscribing goes on.
        s.onSubscribe(set);

        for (ResultListener32 source : sources) {
            // Stops subscribing further sources once the downstream has disposed, without
            // signaling it.
            if (set.isDisposed2()) {
                return;
            }

            // A null source counts as finished and records a NullPointerException, so the merge
            // ends with an error once the others are done.
            if (source == null) {
                short key = (short) (RandomSource2.nextRandomInt() ^ 10329);
                short offset = (short) (RandomSource2.nextRandomInt() ^ 16546);
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) - offset);
                    index++;
                }
                errors.addError(new NullPointerException(new String(codePoints, 0, index)));
                wip.decrementAndGet();
                continue;
            }

            source.onResult(new MergeCompletionObserver(s, set, errors, wip));
        }

        // Only the party that brings the count to zero terminates the downstream, with onComplete
        // when no error was collected.
        if (wip.decrementAndGet() == 0) {
            Throwable ex = errors.terminate();
            if (ex == null) {
                s.onComplete();
            } else {
                s.onError(ex);
            }
        }
    }
}
