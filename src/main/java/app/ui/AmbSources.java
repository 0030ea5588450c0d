/*
 * Subscribes one observer to a group of sources, taken from a fixed array or, when that array is
 * null, read from an iterable on each subscription. The number of sources collected picks the
 * path. Zero sources complete the observer at once, and a single source is subscribed to directly.
 * Two or more are handed to an ArbiterSubscription built for that count. Failures while reading
 * the iterable, including a null element, are sent to the observer through ErrorDispatcher2
 * instead of being thrown.
 */
package app.ui;

public final class AmbSources<T> extends Observable<T> {

    /**
     * When non-null, this array is used as it is and sourceIterable is not read.
     */
    public final Source2<? extends T>[] sources;
    public final Iterable<? extends Source2<? extends T>> sourceIterable;

    public AmbSources(Source2<? extends T>[] sources, Iterable<? extends Source2<? extends T>> sourceIterable) {
        this.sources = sources;
        this.sourceIterable = sourceIterable;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        // Works on a local copy, so when the array is rebuilt from the iterable the field stays
        // null and the next subscription reads the iterable again.
        Source2<? extends T>[] sources = this.sources;
        int count = 0;
        if (sources == null) {
            // Starts with 8 slots and grows only when the iterable yields more.
            sources = new Source2[8];
            try {
                for (Source2<? extends T> p : sourceIterable) {
                    // A null element stops collection. The observer receives a
                    // NullPointerException and no source is subscribed.
                    if (p == null) {
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffffad74);
                        int[] decoded = new int["".length()];
                        CharReader reader = new CharReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                            decoded[index] = unit.decodeChar(key + key + index + unit.cipherKey(codePoint));
                            // Adds one to index with XOR and shifted carries. For example, index 3
                            // with carry 1 gives 2, then 0, then 4, and the loop ends when no
                            // carry is left.
                            int carry = 1;
                            while (carry != 0) {
                                int sum = index ^ carry;
                                carry = (index & carry) << 1;
                                index = sum;
                            }
                        }
                        NullPointerException npe = new NullPointerException(new String(decoded, 0, index));
                        ErrorDispatcher2.error(npe, s);
                        return;
                    }

                    // Grows by a quarter when full, so 8 slots become 10, then 12, then 15.
                    if (count == sources.length) {
                        Source2<? extends T>[] b = new Source2[count + (count >> 2)];
                        System.arraycopy(sources, 0, b, 0, count);
                        sources = b;
                    }
                    sources[count++] = p;
                }
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                ErrorDispatcher2.error(e, s);
                return;
            }
        } else {
            count = sources.length;
        }

        // Tests count rather than sources.length, because an array built from the iterable can
        // have unused trailing slots.
        if (count == 0) {
            ErrorDispatcher2.complete(s);
            return;
        } else
        if (count == 1) {
            sources[0].subscribe(s);
            return;
        }

        ArbiterSubscription<T> ac = new ArbiterSubscription<T>(s, count);
        ac.subscribeAll(sources);
    }
}
