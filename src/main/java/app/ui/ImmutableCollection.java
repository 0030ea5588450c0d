package app.ui;

/** Marks a mapped collection that may be changed. */
public interface ImmutableCollection extends Immutable {
}
