/*
 * Wraps a source so that a handler decides when to subscribe to it again, based on a stream of
 * Result2 notifications. subscribeActual creates a ValueSubject for those notifications and passes
 * it to resumeFunction. It then subscribes the returned source through a ConsumerAdapter around
 * the RetryWhenSubscriber and hands the parent an initial Result2.of(0). Disposing the downstream
 * disposes both the parent's disposables and the handler's observer.
 */
package app.ui;

public final class ResumeOnErrorOperator<T> extends AbstractSource<T, T> {

    public final boolean delayError;
    public final ThrowingFunction<? super Observable<Result2<Object>>, ? extends Source2<?>> resumeFunction;

    public ResumeOnErrorOperator(
            Source2<T> source,
            ThrowingFunction<? super Observable<Result2<Object>>, ? extends Source2<?>> whenSourceFactory,
            boolean enableCircuitBreaker) {
        super(source);
        this.resumeFunction = whenSourceFactory;
        // The constructor's enableCircuitBreaker argument is stored as delayError and later passed
        // to the RetryWhenSubscriber.
        this.delayError = enableCircuitBreaker;
    }

    @Override
    public void subscribeActual(Observer<? super T> downstream) {
        ValueSubject<Result2<Object>> subject = ValueSubject.empty();
        // The handler's signals go through a serializing front: they may come from several threads.
        Observer<Result2<Object>> ws = new SerializedObserver<Result2<Object>>(subject);
        RetryWhenSubscriber parent = new RetryWhenSubscriber<T>(downstream, ws, super.source, delayError);
        // SafeObserver7 wraps the adapter that feeds the handler source's signals back to the
        // parent.
        SafeObserver7 rs = new SafeObserver7(new ConsumerAdapter(this, parent));
        // The downstream gets its disposable before the handler runs, so a failure in apply can be
        // reported through onError.
        downstream.onSubscribe(new CompositeDisposable(parent.disposables, rs));
        Object result;
        try {
            result = ((ThrowingFunction) resumeFunction).apply(subject);
        } catch (Throwable t) {
            // rethrowFatal lets fatal throwables escape; any other failure ends the downstream
            // with onError.
            ExceptionUtils.rethrowFatal(t);
            downstream.onError(t);
            return;
        }
        // decode the message used by the null check
        short mask = (short) (SeedGenerator.seedInt() ^ 0xffffe7f7);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff9c65);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharTable table = CharTable.forCodePoint(code);
            // Each code point is mapped through its CharTable, shifted by the mask plus its
            // position and minus the offset.
            codePoints[count] = table.charFor(mask + count + table.indexOf(code) - offset);
            count++;
        }
        String message = new String(codePoints, 0, count);
        Source2<?> other;
        try {
            // A null handler result fails with the built message and goes to onError, like a
            // failure in apply.
            other = (Source2<?>) Functions.requireNonNull(result, message);
        } catch (Throwable t) {
            ExceptionUtils.rethrowFatal(t);
            downstream.onError(t);
            return;
        }
        // The handler's source is subscribed before the first notification is handed to the
        // parent.
        other.subscribe(rs);
        parent.handleNotification(Result2.of(0));
    }
}
