/*
 * Inserts an operator between a source and a subscriber: the operator turns the downstream
 * Observer into the Observer that the source is actually subscribed with. Any failure inside the
 * operator surfaces as a NullPointerException.
 */
package app.ui;

public final class LiftedObservable<R, T> extends AbstractSource<T, R> {
    public final Transformer2<? extends R, ? super T> operator;

    public LiftedObservable(Source2<T> source, Transformer2<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        Observer upstream;
        try {
            Observer applied = operator.apply(observer);
            // The message embeds the operator's own toString, so a null result names the operator
            // that produced it.
            String message = new StringBuilder()
                    .append(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt()^0xffffbf54)))
                    .append(operator)
                    .append(StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt()^0xffffb51b), (short)(RandomSource.nextInt()^0xfffffabe)))
                    .toString();
            // the operator must not hand back a null observer
            upstream = ObjectChecks.requireNonNull(applied, message);
        } catch (NullPointerException e) {
            // An NPE from apply or requireNonNull is rethrown unchanged rather than wrapped again.
            throw e;
        } catch (Throwable throwable) {
            // Fatal throwables are rethrown first. Everything else is reported and then becomes
            // the cause of a new NullPointerException, so callers see a single exception type.
            ExceptionUtils.rethrowFatal(throwable);
            ErrorReporter2.report(throwable);
            NullPointerException npe = new NullPointerException(StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt()^0xfffff1d4), (short)(SeedGenerator.seedInt()^0xffff92e3)));
            npe.initCause(throwable);
            throw npe;
        }
        super.source.subscribe(upstream);
    }
}
