package app.ui;

/** Marks a constructor that is reached from another class of the package; never instantiated. */
public final class AccessorMarker {
    private AccessorMarker() {
    }
}
