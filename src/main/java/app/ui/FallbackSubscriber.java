/*
 * Forwards upstream items to downstream. If the upstream completes without emitting, it subscribes
 * itself to the fallback source instead of completing. The arbiter takes each upstream disposable
 * through update, so the fallback subscription replaces the first. Errors pass straight through.
 */
package app.ui;

public final class FallbackSubscriber<T> implements Observer<T>
{
    public boolean first;
    public final Observer<? super T> downstream;
    public final Source2<? extends T> fallback;
    public final DisposableHolder2 arbiter;

    public FallbackSubscriber(Observer<? super T> observer, Source2<? extends T> source)
    {
        downstream = observer;
        fallback = source;
        first = true;
        arbiter = new DisposableHolder2();
    }

    @Override
    public void onError(Throwable throwable)
    {
        downstream.onError(throwable);
    }

    @Override
    public void onSubscribe(StateListener2 disposable)
    {
        arbiter.update(disposable);
    }

    @Override
    public void onNext(T value)
    {
        if(first)
            first = false;
        downstream.onNext(value);
    }

    @Override
    public void onComplete()
    {
        // first is still true only when no item came; clearing it before subscribing makes the
        // fallback's completion end the stream, even if the fallback is empty too.
        if(first)
        {
            first = false;
            fallback.subscribe(this);
        } else
        {
            downstream.onComplete();
        }
    }
}
