/*
 * Adapts a two-argument ThrowingBiFunction so that it can be called with its arguments packed in
 * an Object array. The array must hold exactly two elements, which are cast without a check to A
 * and B.
 */
package app.ui;

/**
 * Pair apply function
 */
public final class PairApplyFunction<A, B, C> implements ThrowingFunction<Object[], C> {

    public final ThrowingBiFunction<A, B, C> function;

    public PairApplyFunction(ThrowingBiFunction<A, B, C> function) {
        this.function = function;
    }

    @SuppressWarnings("unchecked")
    @Override
    public C apply(Object[] a) throws Exception {
        // For any other length it throws IllegalArgumentException whose message ends with the
        // actual length; a three-element array, for example, appends 3.
        if(a.length != 2) {
            short s = (short)(KeySource.nextKey() ^ 1344);

            short s2 = (short)(KeySource.nextKey() ^ 17448);

            String decryptedWrongSizeString = StringDecryptor.decryptSubtract("", s, s2);

            throw new IllegalArgumentException(decryptedWrongSizeString + a.length);
        }

        // Generics are erased, so a wrongly typed element fails with ClassCastException only where
        // the function uses it.
        return function.apply((A) a[0], (B) a[1]);
    }
}
