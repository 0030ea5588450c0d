package app.ui;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Lets a task that holds a Future be cancelled when what it holds is a StateListener2: cancel releases it. */
public final class DisposableFuture implements Future<Object> {

    public final StateListener2 upstream;

    public DisposableFuture(StateListener2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        upstream.dispose();
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    // There is no result to wait for: the resource only stands in for the task.
    @Override
    public Object get() {
        return null;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return null;
    }
}
