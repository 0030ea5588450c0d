package app.ui;

public class ErrorHandlingObserver implements ResultObserver {
    public final ErrorResumeObservable consumer;

     public final ResultObserver downstream;

    public ErrorHandlingObserver(ErrorResumeObservable errAction,ResultObserver downstream) {
        this.consumer = errAction;
        this.downstream = downstream;
    }
    @Override
    public void onError(Throwable e) {

        try {
            consumer.errorHandler.accept(e);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            e = new CompositeException(e, ex);
        }
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 subscription) {
        downstream.onSubscribe(subscription);
    }

    @Override
    public void onSuccess(Object result) {
        downstream.onSuccess(result);
    }
}
