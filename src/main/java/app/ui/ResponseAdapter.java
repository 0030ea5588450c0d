package app.ui;

import java.lang.reflect.Type;

/**
 * Turns a service call into the stream type a service method returns. Subscribing runs the call
 * (each subscriber gets its own clone), disposing cancels it.
 */
public final class ResponseAdapter<R> implements TypeResolver<Object> {

    private final Type responseType;
    private final TimedExecutor scheduler;
    /** Emit a Notification2 holding the response or the failure, never an error. */
    private final boolean isResult;
    /** Emit the body of a successful response; any other response is a ServiceException. */
    private final boolean isBody;
    private final boolean isFlowable;
    private final boolean isSingle;
    private final boolean isMaybe;
    private final boolean isCompletable;

    public ResponseAdapter(Type responseType, TimedExecutor scheduler, boolean isResult, boolean isBody,
            boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type resolveType() {
        return responseType;
    }

    @Override
    public <T> Object adapt(Call2<T> call) {
        Observable<Result<T>> responses = new SafeCallObservable<T>(call);

        Observable<?> observable;
        if (isResult) {
            observable = new NestedObservable<T>(responses);
        } else if (isBody) {
            observable = new SubscribeWrapper2<T>(responses);
        } else {
            observable = responses;
        }

        if (scheduler != null) {
            observable = subscribeOn(observable, scheduler);
        }

        if (isFlowable) {
            return ErrorReporter2.onFlowableAssembly(new SubscribeBridge<>(new DeferredObservable<>(observable)));
        }
        if (isSingle) {
            return ErrorReporter2.onAssembly(new SingleValueObservable<>(observable, null));
        }
        if (isMaybe) {
            return ErrorReporter2.onAssembly(new SingleElementMaybe<>(observable));
        }
        if (isCompletable) {
            return ErrorReporter2.onAssembly(new SourceAdapter<>(observable));
        }
        return ErrorReporter2.onObservableAssembly(observable);
    }

    private static <T> Observable<T> subscribeOn(Observable<T> source, TimedExecutor scheduler) {
        return ErrorReporter2.onObservableAssembly(new DelayedObservable<T>(source, scheduler));
    }
}
