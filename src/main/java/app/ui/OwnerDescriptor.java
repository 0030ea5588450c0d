package app.ui;

/** Describes where a callable may be seen from. */
public interface OwnerDescriptor {
}
