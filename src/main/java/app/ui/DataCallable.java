package app.ui;

import java.util.concurrent.Callable;

public final class DataCallable implements Callable {
    public final DataSource source;

    public DataCallable(DataSource dataSource) {
        source = dataSource;
    }


    @Override
    public ObservableBase2 call() {
        return source.toObservableBase();
    }
}
