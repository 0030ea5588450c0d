/*
 * Abstract queue base whose matches and offer always throw UnsupportedOperationException.
 * Subclasses inherit an AtomicInteger for their own counting.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue base whose offer methods are unsupported.
 */
public abstract class NoOfferQueue<T> extends AtomicInteger implements ValueQueue<T> {

    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean matches(T a, T b) {
        // The exception message is built by shifting each code point back by three times key plus
        // its position.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x4c44);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + key + index));
            index++;
        }
        String message = new String(codes, 0, index);
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffb788), (short) (RandomSource.nextInt() ^ 0xffffa19b)));
    }
}
