/*
 * Observer that handles the first upstream error by asking resumeFunction for a fallback source
 * and resubscribing itself to it, so downstream receives the fallback's items instead of the
 * error. The errored and completed flags record which phase it is in. serial receives each
 * upstream handed to onSubscribe, including the fallback's.
 */
package app.ui;

public final class ErrorResumeSubscriber<T> implements Observer<T> {
    public final Observer<? super T> downstream;
    public final ThrowingFunction<? super Throwable, ? extends Source2<? extends T>> resumeFunction;
    /**
     * When true, only Exception errors are resumed; any other Throwable goes straight downstream.
     */
    public final boolean delayErrors;
    public final DisposableHolder2 serial;
    public boolean completed;
    public boolean errored;

    public ErrorResumeSubscriber(Observer<? super T> downstream, ThrowingFunction<? super Throwable, ? extends Source2<? extends T>> resumeFunction, boolean delayErrors) {
        this.downstream = downstream;
        this.resumeFunction = resumeFunction;
        this.delayErrors = delayErrors;
        this.serial = new DisposableHolder2();
    }

    @Override
    public void onError(Throwable error) {
        // A second error means the fallback source itself failed, or the error came after
        // completion. After completion it is reported as undeliverable rather than sent downstream
        // a second time.
        if (this.errored) {
            if (completed) {
                ErrorReporter2.reportUndeliverable(error);
            } else {
                downstream.onError(error);
            }
        } else {
            this.errored = true;
            if (!delayErrors || (error instanceof Exception)) {
                Source2<? extends T> other;
                try {
                    // If the function throws, fatal errors are rethrown and any other failure is
                    // delivered together with the original error as a CompositeException.
                    other = resumeFunction.apply(error);
                } catch (Throwable nex) {
                    ExceptionUtils.rethrowFatal(nex);
                    downstream.onError(new CompositeException(new Throwable[]{error, nex}));
                    return;
                }
                // A null fallback cannot be subscribed, so it becomes a NullPointerException whose
                // cause is the original error.
                if (other == null) {
                    short key = (short) (RandomSource.nextInt() ^ (-24982));
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codeUnit = reader.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(codeUnit);
                        chars[count] = type.decodeChar(key + key + key + count + type.cipherKey(codeUnit));
                        count++;
                    }
                    NullPointerException npe = new NullPointerException(new String(chars, 0, count));
                    npe.initCause(error);
                    downstream.onError(npe);
                    return;
                }

                // Subscribing this same observer to the fallback triggers onSubscribe again.
                // Because errored is already true, a later error is forwarded rather than resumed
                // a second time.
                other.subscribe(this);
            } else {
                downstream.onError(error);
            }
        }
    }

    @Override
    public void onSubscribe(StateListener2 upstream) {
        this.serial.replace(upstream);
    }

    @Override
    public void onNext(T value) {
        if (!this.completed) {
            downstream.onNext(value);
        }
    }

    @Override
    public void onComplete() {
        // Setting errored here as well sends any error that arrives after completion into the
        // undeliverable branch of onError.
        if (!this.completed) {
            this.completed = true;
            this.errored = true;
            downstream.onComplete();
        }
    }
}
