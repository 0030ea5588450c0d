package app.ui;

/** Marks the package-internal route by which a {@link ContactListView4} makes its {@link AdapterChangeObserver}. */
public final class ContactListAccess {
    private ContactListAccess() {
    }
}
