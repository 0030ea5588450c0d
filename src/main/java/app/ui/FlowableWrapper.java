/*
 * Adapts a ResultListener32 source into an Observable2: each subscriber is wrapped in a
 * SafeObserver9 and handed to the source.
 */
package app.ui;

public final class FlowableWrapper<T> extends Observable2<T> implements SourceProvider3
{
    public final ResultListener32 source;
    
    public FlowableWrapper(final ResultListener32 source) {
        this.source = source;
    }
    
    @Override
    protected void subscribeActual(final ResultCallback11<? super T> resultCallback11) {
        this.source.onResult(new SafeObserver9<T>(resultCallback11));
    }
    
    @Override
    public ResultListener32 getSource() {
        return this.source;
    }
}
