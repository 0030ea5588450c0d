package app.ui;

import java.util.concurrent.Callable;

/** Supplies a new ArrayList for the operators that collect into a list by default. */
public final class ArrayListSupplier {

    /** ArrayList's own default capacity. */
    static final int DEFAULT_CAPACITY = 10;

    private ArrayListSupplier() {
    }

    public static <U> Callable<U> createArrayList() {
        return Functions2.listCallable(DEFAULT_CAPACITY);
    }
}
