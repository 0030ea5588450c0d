/*
 * On subscription, passes the downstream observer through the mapper and hands the observer it
 * returns to upstream.onResult. A NullPointerException propagates unchanged.
 */
package app.ui;

public final class ObservableLift extends ObservableBase {
    public final ResultListener32 upstream;
    public final ObserverMapper mapper;

    public ObservableLift(ResultListener32 upstream, ObserverMapper mapper) {
        this.upstream = upstream;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {
        try {
            CompletionObserver observer2 = this.mapper.apply(observer);
            this.upstream.onResult(observer2);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(e);
        }

    }
}
