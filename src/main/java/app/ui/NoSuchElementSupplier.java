package app.ui;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

/** Supplies the error of a source that had to produce one value and produced none. */
public enum NoSuchElementSupplier implements Callable<NoSuchElementException> {
    INSTANCE;

    @Override
    public NoSuchElementException call() {
        return new NoSuchElementException();
    }
}
