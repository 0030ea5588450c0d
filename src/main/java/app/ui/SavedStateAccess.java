package app.ui;

/** Marks the package-internal route by which {@link ParcelItemCreator} makes a {@link SavedStateParcel}. */
public final class SavedStateAccess {
    private SavedStateAccess() {
    }
}
