/*
 * Emits the elements of an array in order to a subscriber whose test result decides whether an
 * element counts toward demand. emitAll pushes everything without regard to requests. onRequest
 * emits only as many counted items as have been requested and saves its position in the shared
 * index between calls. Both stop quietly once cancelled, fail with a NullPointerException on the
 * first null element, and signal completion after the last element.
 */
package app.ui;

public final class ArrayFlowable<T> extends ArraySubscription<T>
{
    private static final long serialVersionUID = 2587302975077663557L;
    public final Predicate2<? super T> subscriber;
    
    public ArrayFlowable(final Predicate2<? super T> subscriber, final T[] array) {
        super(array);
        this.subscriber = subscriber;
    }
    
    /**
     * Sends every remaining element from the saved index without counting demand, and ignores what
     * test returns. Cancellation is checked before each element and before completion, and stops
     * the loop without any signal.
     */
    @Override
    public void emitAll() {
        final T[] array = super.array;
        final int length = array.length;
        final Predicate2<? super T> subscriber = this.subscriber;
        for (int i = super.index; i != length; ++i) {
            if (this.cancelled) {
                return;
            }
            final T item = array[i];
            // A null element ends the stream with an error, and no later element is sent.
            if (item == null) {
                subscriber.onError(new NullPointerException(StringDecryptor.decryptSub("", (short)(RandomSource.nextInt() ^ 0xFFFF99D9), (short)(RandomSource.nextInt() ^ 0xFFFFFCAC))));
                return;
            }
            subscriber.test(item);
        }
        if (this.cancelled) {
            return;
        }
        subscriber.onComplete();
    }
    
    /**
     * Only items for which test returns true count toward the requested amount, so rejected items
     * are skipped without using up demand.
     */
    @Override
    public void onRequest(long requested) {
        final T[] array = super.array;
        final int length = array.length;
        int index = super.index;
        final Predicate2<? super T> subscriber = this.subscriber;
        while (true) {
            long emitted = 0L;
            while (true) {
                if (emitted != requested && index != length) {
                    if (this.cancelled) {
                        return;
                    }
                    final T item = array[index];
                    if (item == null) {
                        final short shift = (short)(SeedGenerator2.nextInt() ^ 0x591E);
                        final short offset = (short)(SeedGenerator2.nextInt() ^ 0x5BC);
                        final int[] decoded = new int["".length()];
                        final CharReader reader = new CharReader("");
                        int position = 0;
                        while (reader.hasNext()) {
                            final int codePoint = reader.nextChar();
                            final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                            decoded[position] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (shift + position) + offset);
                            ++position;
                        }
                        subscriber.onError(new NullPointerException(new String(decoded, 0, position)));
                        return;
                    }
                    if (subscriber.test(item)) {
                        ++emitted;
                    }
                    ++index;
                    continue;
                }
                // Once the array is exhausted, completion is sent unless cancelled, whether or not
                // demand remains.
                if (index == length) {
                    if (!this.cancelled) {
                        subscriber.onComplete();
                    }
                    return;
                }
                // Re-reads the outstanding request count. If no more demand arrived, it stores the
                // position, subtracts what was emitted, and returns when the result is zero or
                // loops with the new amount otherwise. Example: with 3 requested and 3 emitted, a
                // further request of 2 makes get return 5, so emission continues until emitted
                // reaches 5; then addAndGet(-5) gives 0 and the method returns.
                requested = this.get();
                if (emitted == requested) {
                    super.index = index;
                    requested = this.addAndGet(-emitted);
                    if (requested == 0L) {
                        return;
                    }
                    break;
                }
            }
        }
    }
}
