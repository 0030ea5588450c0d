package app.ui;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/** Supplies a new empty HashSet on every call. */
public enum EmptySetHolder implements Callable<Set<Object>> {
    INSTANCE;

    @Override
    public Set<Object> call() {
        return new HashSet<Object>();
    }
}
