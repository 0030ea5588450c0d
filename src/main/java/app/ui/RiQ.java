package app.ui;

// The retry-when selector: hands the caller's handler the errors that ended each attempt.
public final class RiQ implements ThrowingFunction<Flowable<Result2<Object>>, Publisher2<?>> {
    private final ThrowingFunction<? super Flowable<Throwable>, ? extends Publisher2<?>> L;

    public RiQ(ThrowingFunction<? super Flowable<Throwable>, ? extends Publisher2<?>> handler) {
        L = handler;
    }

    @Override
    public Publisher2<?> apply(Flowable<Result2<Object>> notifications) throws Exception {
        Flowable<Throwable> errors = notifications.map(Result2::getError);
        return L.apply(errors);
    }
}
