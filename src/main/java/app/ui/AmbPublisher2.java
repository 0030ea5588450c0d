/*
 * Subscribes a downstream to a set of sources given either as an array or, when the array is null,
 * as an iterable that is copied into a growing array. A null element or an exception during
 * iteration ends the subscription with an error. No sources completes it at once, and a single
 * source is subscribed to directly. Two or more sources are handed to an AmbSubscriber sized for
 * the count.
 */
package app.ui;

public final class AmbPublisher2<T> extends Flowable<T> {

    public final Publisher2<? extends T>[] sources;

    public final Iterable<? extends Publisher2<? extends T>> sourceIterable;

    public AmbPublisher2(Publisher2<? extends T>[] sources, Iterable<? extends Publisher2<? extends T>> sourceIterable) {
        this.sources = sources;
        this.sourceIterable = sourceIterable;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        Publisher2<? extends T>[] sources = this.sources;
        int count = 0;

        if (sources == null) {
            // Starts with room for eight; count tracks how many slots are filled, apart from the
            // array length.
            sources = new Publisher2[8];

            try {
                for (Publisher2<? extends T> p : sourceIterable) {
                    if (p == null) {
                        // Builds the error message by decoding characters one at a time, each
                        // shifted by its position and a seeded offset.
                        int offset = (short) (((short)RandomSource.nextInt()) ^ 45107);
                        int[] decoded = new int["".length()];
                        CharReader reader = new CharReader("");
                        int length = "".length();
                        while (reader.hasNext()) {
                            int codePoint = reader.nextChar();
                            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                            int key = unitType.cipherKey(codePoint);
                            decoded[length] = unitType.decodeChar(key - (offset + length));
                            length++;
                        }
                        NullPointerException npe = new NullPointerException(new String(decoded, "".length(), length));
                        EmptySubscription.error(npe, s);
                        return;
                    }

                    // Grows by a quarter when full: 8 becomes 10, then 12, then 15.
                    if (count == sources.length) {
                        Publisher2<? extends T>[] b = new Publisher2[count + (count >> 2)];
                        System.arraycopy(sources, 0, b, 0, count);
                        sources = b;
                    }
                    sources[count++] = p;
                }
            } catch (Throwable e) {
                // Fatal errors are rethrown; any other failure from the iterable reaches the
                // subscriber as an error instead.
                Exceptions.throwIfFatal(e);
                EmptySubscription.error(e, s);
                return;
            }

        } else {
            count = sources.length;
        }

        if (count == 0) {
            EmptySubscription.complete(s);
            return;
        } else if (count == 1) {
            // One source needs no coordinating subscriber, so the downstream subscribes to it
            // directly.
            sources[0].subscribe(s);
            return;
        }

        AmbSubscriber<T> ac = new AmbSubscriber<T>(s, count);
        ac.subscribe(sources);
    }
}
