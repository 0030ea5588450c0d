/*
 * Applies an operator to each incoming observer to get an observer for the upstream, then
 * subscribes that observer to the source. An operator failure or a null result is dispatched to
 * the original observer instead of being thrown.
 */
package app.ui;

public final class LiftOperator<T, R> extends BaseObservable2<T, R> {

    public final MaybeOperator<? extends R, ? super T> operator;

    public LiftOperator(Source<T> source, MaybeOperator<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super R> observer) {

        ResultCallback11<? super T> st;

        try {
            // Fatal errors are rethrown; any other error is dispatched to observer and nothing is
            // subscribed.
            st = operator.apply(observer);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            ErrorDispatcher2.dispatch(ex, observer);
            return;
        }
        // Builds the message used when the operator returns null, by shifting each code unit by
        // three times the key plus its index.
        short key = (short) (RandomSource2.nextRandomInt() ^ 21506);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int keyOffset = key + key + key + count;
            int codeUnit = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codeUnit);
            chars[count] = type.decodeChar(keyOffset + type.cipherKey(codeUnit));
            count++;
        }
        String message = new String(chars, 0, count);
        ResultCallback11<? super T> checked;
        try {
            // A null st becomes an exception and reaches observer through the same dispatch path
            // as an operator failure.
            checked = NullChecks.requireNonNull(st, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            ErrorDispatcher2.dispatch(ex, observer);
            return;
        }

        super.source.subscribe(checked);
    }
}
