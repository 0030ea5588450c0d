package app.ui;

/**
 * Observer that wraps every event it receives into a {@link Notification2}
 * and hands it to the downstream observer.
 *
 * @param <T> the element type of receivable values
 */
public class MaterializingObserver<T> implements Observer<Result<T>> {


    private final Observer<? super Notification2<T>> downstream;


    /**
     * Constructs a MaterializingObserver that wraps the given downstream observer.
     *
     * @param downstream the Observer that will receive all the Notifications.
     */
    public MaterializingObserver(Observer<? super Notification2<T>> downstream) {
        this.downstream = downstream;
    }


    @Override
    public void onNext(Result<T> t) {
        downstream.onNext(Notification2.success(t));
    }

    @Override
    public void onError(Throwable e) {
        try {
            downstream.onNext(Notification2.<T>error(e));
        } catch (Throwable e1) {
            try {
                downstream.onError(e1);
            } catch (Throwable e2) {
                ExceptionUtils.rethrowFatal(e2);
                ErrorReporter2.report(new CompositeException(e1, e2));
            }
            return;
        }
        downstream.onComplete();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }


}
