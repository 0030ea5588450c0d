package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {

    private static final long serialVersionUID = 3949248817947090603L;

    public boolean isTerminated() {
        return get() == ExceptionUtil.TERMINATED;
    }

    public boolean addError(Throwable e) {
        return ExceptionUtil.addThrowable(this, e);
    }

    public boolean addThrowable(Throwable e) {
        return addError(e);
    }

    public Throwable terminate() {
        return ExceptionUtil.terminate(this);
    }
}
