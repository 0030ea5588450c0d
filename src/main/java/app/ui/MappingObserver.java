/*
 * Pairs each item from upstream with the next element of an Iterator, passes the pair through a
 * bi-function and sends the result downstream. The observer hands itself to downstream as its
 * StateListener2, so dispose and isDisposed2 go straight to upstream. The done flag is shared by
 * all signal methods: once the iterator runs out, a step throws, or upstream terminates, later
 * items are dropped and later errors go to ErrorReporter2.
 */
package app.ui;

import java.util.Iterator;

public final class MappingObserver<T, U, V> implements Observer<T>, StateListener2 {
    /**
     * Supplies one value per upstream item; when it runs out, the stream ends even if upstream
     * still has items.
     */
    public final Iterator<U> source;
    public final Observer<? super V> downstream;
    public final ThrowingBiFunction<? super T, ? super U, ? extends V> mapper;

    public StateListener2 upstream;

    /**
     * Set on the first terminal event, whichever method causes it, so nothing is emitted after
     * completion or error.
     */
    public boolean done;

    public MappingObserver(Observer<? super V> actual, Iterator<U> second, ThrowingBiFunction<? super T, ? super U, ? extends V> mapper) {
        this.downstream = actual;
        this.source = second;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Upstream is stored before downstream.onSubscribe because downstream may call dispose on
        // this right away, and dispose needs upstream set.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        U u;

        try {
            // The iterator is read once per upstream item, before mapping; if it throws, failWith
            // ends the stream.
            u = source.next();
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            failWith(ex);
            return;
        }

        short valueKey = (short) (KeyProvider3.nextInt() ^ 0xd48);
        int[] valueCodePoints = new int["".length()];
        CodePointReader valueReader = new CodePointReader("");
        int valueCount = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            valueCodePoints[valueCount] = codec.encode(codec.decode(codePoint) - (valueKey + valueKey + valueCount));
            valueCount++;
        }
        String nullValueMessage = new String(valueCodePoints, 0, valueCount);

        Object next;

        try {
            // A null element from the iterator becomes an error here instead of reaching the
            // mapper.
            next = Functions.requireNonNull(u, nullValueMessage);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            failWith(ex);
            return;
        }

        Object mapped;

        try {
            // The unchecked cast holds because next is the element u itself, only checked for
            // null.
            mapped = mapper.apply(t, (U) next);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            failWith(ex);
            return;
        }

        short resultKey = (short) (KeyProvider.nextInt() ^ 0xffffc6ff);
        int[] resultCodePoints = new int["".length()];
        CodePointReader resultReader = new CodePointReader("");
        int resultCount = 0;
        while (resultReader.hasNext()) {
            int codePoint = resultReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            resultCodePoints[resultCount] = codec.encode(resultKey + resultCount + codec.decode(codePoint));
            resultCount++;
        }
        String nullResultMessage = new String(resultCodePoints, 0, resultCount);

        Object result;

        try {
            // Null mapper results are rejected the same way, so downstream never receives null.
            result = Functions.requireNonNull(mapped, nullResultMessage);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            failWith(ex);
            return;
        }

        downstream.onNext((V) result);

        boolean b;

        try {
            // hasNext is checked after emitting, so the stream completes right after the last
            // pairing instead of waiting for another upstream item; e.g. with a two-element
            // iterator, the second upstream item yields the second result and then completion.
            b = source.hasNext();
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            failWith(ex);
            return;
        }

        if (!b) {
            done = true;
            // Upstream is disposed because its further items would have nothing to pair with.
            upstream.dispose();
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal event cannot reach downstream, so the error goes to ErrorReporter2 and
        // is not lost.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        downstream.onComplete();
    }

    /**
     * Shared failure path: it sets done first so later signals are ignored, then disposes
     * upstream, then sends e downstream.
     */
    public void failWith(Throwable e) {
        done = true;
        upstream.dispose();
        downstream.onError(e);
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }
}
