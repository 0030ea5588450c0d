package app.ui;

/** Marks a mapped set that may be changed. */
public interface ImmutableSet extends Immutable {
}
