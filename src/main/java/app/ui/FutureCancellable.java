package app.ui;

import java.util.concurrent.Future;

public final class FutureCancellable extends ResourceCancellable<Future<?>> {
    private static final long serialVersionUID = 6545242830671168775L;
    private final boolean mayInterruptIfRunning;

    public FutureCancellable(Future<?> resource, boolean mayInterruptIfRunning) {
        super(resource);
        this.mayInterruptIfRunning = mayInterruptIfRunning;
    }

    @Override
    protected void cancelResource(Future<?> resource) {
        resource.cancel(mayInterruptIfRunning);
    }
}
