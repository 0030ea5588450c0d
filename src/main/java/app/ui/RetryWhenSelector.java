package app.ui;

// The retry-when selector: hands the caller's handler the errors that ended each attempt.
public final class RetryWhenSelector implements ThrowingFunction<Flowable<Result2<Object>>, Publisher2<?>> {
    private final ThrowingFunction<? super Flowable<Throwable>, ? extends Publisher2<?>> handler;

    public RetryWhenSelector(ThrowingFunction<? super Flowable<Throwable>, ? extends Publisher2<?>> handler) {
        this.handler = handler;
    }

    @Override
    public Publisher2<?> apply(Flowable<Result2<Object>> notifications) throws Exception {
        Flowable<Throwable> errors = notifications.map(Result2::getError);
        return handler.apply(errors);
    }
}
