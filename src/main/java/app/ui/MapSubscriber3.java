/*
 * Maps each upstream item through mapper before passing it to the downstream Subscriber2. It
 * supports both the push path through onNext and the pull path through poll when fusion is active,
 * and it rejects null results from the mapper on both paths.
 */
package app.ui;

public final class MapSubscriber3<T, U> extends BaseSubscriber3<T, U> {
    public final ThrowingFunction<? super T, ? extends U> mapper;

    public MapSubscriber3(Subscriber2<? super U> downstream, ThrowingFunction<? super T, ? extends U> mapper) {
        super(downstream);
        this.mapper = mapper;
    }

    @Override
    public void onNext(T t) {
        // Items arriving after termination are ignored.
        if (done) {
            return;
        }

        // In fusion mode the downstream pulls mapped values through poll, so a null onNext only
        // signals that items are available.
        if (super.fusionMode != 0) {
            downstream.onNext(null);
            return;
        }

        U v;

        try {
            v = ObjectHelper2.requireNonNull(mapper.apply(t), StringDecryptor.decryptSubtract("",(short) (SeedGenerator.seedInt() ^ 43535),(short) (SeedGenerator.seedInt() ^ 55339)));
        } catch (Throwable ex) {
            // A mapper exception or null result ends the sequence through fail, and the item is
            // not forwarded.
            fail(ex);
            return;
        }

        downstream.onNext(v);
    }

    @Override
    public int resolveState(int requestedFusionMode) {
        // Fusion negotiation is delegated unchanged to requestFusion.
        return requestFusion(requestedFusionMode);
    }

    @Override
    public U poll() throws Exception {
        T t = queue.poll();
        if (t == null) {
            // A null from the queue means nothing is ready, and that is passed on to the caller as
            // null.
            return null;
        }
        U v = mapper.apply(t);
        short key = (short) (SeedGenerator.seedInt() ^ 0xfffff90b);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff8231);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(key + count + codec.decode(c) + offset);
            count++;
        }
        // A null mapped value throws here, unlike an empty queue, which returns null.
        return ObjectHelper2.requireNonNull(v, new String(codes, 0, count));
    }
}
