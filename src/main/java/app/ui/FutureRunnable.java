package app.ui;

import java.util.concurrent.Future;

public final class FutureRunnable implements ThrowingRunnable {
    public final Future<?> f;

    public FutureRunnable(Future<?> future) {
        this.f = future;
    }

    @Override
    public void run() throws Exception {
        this.f.get();
    }
}
