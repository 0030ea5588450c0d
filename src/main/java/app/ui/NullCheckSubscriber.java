package app.ui;

/**
 * Forwards items while counting down the requested amount held in the inherited counter. A null
 * item is turned into a NullPointerException error.
 */
public final class NullCheckSubscriber<T> extends AbstractSubscriber2<T> {
    private static final long serialVersionUID = 3776720187248809713L;

    public NullCheckSubscriber(Subscriber2<? super T> subscriber2) {
        super(subscriber2);
    }

    @Override
    public void onNext(T t) {
        if (isCancelled()) {
            return;
        }
        // The exception message is built at run time from two masked values and each code unit's
        // position.
        if (t == null) {
            short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 15368);
            short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 2367);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(nextChar) - (nextRandomInt + i) + nextRandomInt2);
                i++;
            }
            onError(new NullPointerException(new String(iArr, 0, i)));
            return;
        }
        this.downstream.onNext(t);
        // The decrement retries with compare-and-set, so a concurrent change to the count is not
        // lost; at 0 it stops instead of going negative. For example, if the count is 3 but
        // another thread sets it to 5 before compareAndSet, the swap fails and the retry turns 5
        // into 4.
        long j;
        do {
            j = get();
            if (j == 0) {
                return;
            }
        } while (!compareAndSet(j, j - 1));
    }
}
