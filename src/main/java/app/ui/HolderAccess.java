package app.ui;

/** Marks the package-internal route by which an adapter makes its {@link CheckedItemHolder}. */
public final class HolderAccess {
    private HolderAccess() {
    }
}
