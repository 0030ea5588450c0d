package app.ui;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final ResultSource source;

    public ResultCallable(ResultSource source2) {
        this.source = source2;
    }

    @Override
    public ResultObservable call() {
        return this.source.createResult();
    }
}
