package app.ui;

/** Marks the package-internal route by which a call makes its asynchronous task. */
public final class EmptyHolder12 {
    private EmptyHolder12() {
    }
}
