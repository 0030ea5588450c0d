package app.ui;

/** Marks the package-internal route by which the disk cache makes its entries and editors. */
public final class EntryToken {
    private EntryToken() {
    }
}
