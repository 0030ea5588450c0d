/*
 * Base for emitters that respect downstream demand. onNext drops values once cancelled, turns a
 * null into an error, and forwards a value only while the requested count read through get() is
 * above zero, taking one off after each send. With no demand left, the subclass decides what
 * happens through onNoDemand.
 */
package app.ui;

public abstract class SafeEmitter<T> extends AbstractSubscriber2<T> {
    private static final long serialVersionUID = 4127754106204442833L;

    public SafeEmitter(Subscriber2<? super T> downstream) {
        super(downstream);
    }

    @Override
    public final void onNext(T value) {
        if (isCancelled()) {
            return;
        }

        if (value == null) {
            short key = (short)(RandomSource.nextInt() ^ 0xFFFF9636);
            short mask = (short)(RandomSource.nextInt() ^ 0xFFFFC627);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodePointTable table = CodePointTable.forCodePoint(codePoint);
                codes[count] = table.fromOffset(key + count + table.toOffset(codePoint) - mask);
                count++;
            }
            // A null value never reaches downstream; it becomes onError with a
            // NullPointerException carrying a built message.
            onError(new NullPointerException(new String(codes, 0, count)));
            return;
        }

        if (get() != 0L) {
            downstream.onNext(value);
            // The count is lowered only after the value has been passed on.
            SaturatingMath.subtractAtomicChecked(this, 1);
        } else {
            onNoDemand();
        }
    }

    public abstract void onNoDemand();
}
