/*
 * Applies mapper to each value on its way downstream, both on the push path through onNext and on
 * the pull path through poll, and rejects a null mapping result through Functions.requireNonNull.
 */
package app.ui;

public final class MapSubscriber<T, U> extends ForwardingSubscriber7<T, U> {

    public final ThrowingFunction<? super T, ? extends U> mapper;

    public MapSubscriber(Observer<? super U> actual, ThrowingFunction<? super T, ? extends U> mapper) {
        super(actual);
        this.mapper = mapper;
    }

    @Override
    public void onNext(T t) {
        if (done)
            return;
        // In a fused mode onNext does no mapping: null is forwarded, and the downstream pulls
        // items through poll, which maps them.
        if (fusionMode != 0)
            downstream.onNext(null);
        else {
            U result;
            try {
                result = Functions.requireNonNull(mapper.apply(t), StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x41EB), (short)(SeedGenerator2.nextInt() ^ 0x627D)));
            } catch (Throwable error) {
                // A mapper that throws, or a null result, goes to fatalError, and that value is
                // not passed on.
                fatalError(error);
                return;
            }
            downstream.onNext(result);
        }
    }


    @Override
    public U poll() throws Exception {
        // An empty queue gives null; otherwise the mapped value, which requireNonNull keeps from
        // being null.
        T v = queue.poll();
        return v != null
                ? Functions.requireNonNull(mapper.apply(v), StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xFFFF9C81), (short)(RandomSource.nextInt() ^ 0xFFFF8F0A)))
                : null;
    }

    @Override
    public int resolveState(int requestedMode) {
        return establishFusion(requestedMode);
    }
}
