package app.ui;

/**
 * Subscribes each observer to the {@linkplain #source source} publisher through an
 * {@link ErrorHandlingObserver} that has access to the {@linkplain #errorHandler error handler}.
 *
 * @param <T> the type of successful signals emitted
 */
public final class ErrorResumeObservable<T> extends Observable3<T> {
    public final Publisher3<T> source;
    public final ThrowingConsumer<? super Throwable> errorHandler;

    public ErrorResumeObservable(final Publisher3<T> source,
                          final ThrowingConsumer<? super Throwable> errorHandler) {
        this.source = source;
        this.errorHandler = errorHandler;
    }

    @Override
    protected void subscribeActual(final ResultObserver<? super T> resultObserver) {
        source.subscribe(new ErrorHandlingObserver(this, resultObserver));
    }
}
